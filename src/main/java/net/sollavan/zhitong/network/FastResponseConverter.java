/*
 * Parses an HTTP response body into the Type Retrofit asked for, using the parser config and
 * features given by FastJsonFactory.
 */
package net.sollavan.zhitong.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * FastResponseConverter
 */
public class FastResponseConverter<T> implements Converter<ResponseBody, T> {
    private ParserConfig config;
    private int featureValues;
    private Feature[] features;
    private Type mType;
    /**
     * Substituted when features is null, which happens when the factory's feature array was never
     * set.
     */
    private static final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];

    FastResponseConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        this.mType = type;
        this.config = config;
        this.featureValues = featureValues;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() reads the whole body into memory before parsing; the finally closes the
            // body even when parsing throws.
            return JSON.parseObject(value.string(), mType, config, featureValues, features != null ? features : EMPTY_SERIALIZER_FEATURES);
        } finally {
            value.close();
        }
    }
}
