/*
 * Serializable holder for an int code and five address Strings: prov, city, dist, addr and
 * address.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class AddressVoBean implements Serializable {
    /**
     * code is an int and reads 0 when never set.
     */
    private int code;
    private String prov;
    private String city;
    private String dist;
    /**
     * addr and address are separate fields, and setting one never changes the other.
     */
    private String addr;
    private String address;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
