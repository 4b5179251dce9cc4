// Stand-in for the Baidu location SDK (native, needs a device): the fix comes from the setting read by LocationSetting.
package com.baidu.location;

/**
 * Stand-in only: the place this machine is taken to be at, from the system property
 * {@code baidu.location=lat,lng,city[,street]} (e.g. {@code -Dbaidu.location=22.5431,114.0579,深圳市,福华路}).
 * Without it no fix can be had. The map search stand-ins answer from this place too.
 */
public final class LocationSetting {
    public static final String PROPERTY = "baidu.location";

    private LocationSetting() {
    }

    /** The set place, or null when the property is absent or malformed. */
    public static BDLocation current() {
        String value = System.getProperty(PROPERTY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",", 4);
        try {
            return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null,
                    parts.length > 3 ? parts[3].trim() : null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether a city name ("深圳" or "深圳市") names the place's city; an empty name names any. */
    public static boolean inCity(BDLocation place, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String own = place.getCity();
        return own != null && !own.isEmpty() && (own.contains(city.trim()) || city.trim().contains(own));
    }
}
