/*
 * Retrofit converter factory that plugs fastjson into request and response handling. It holds
 * parser settings for FastResponseConverter and serializer settings for FastJsonRequestConverter,
 * and hands the current values to each converter it creates. Setters return the factory so
 * settings can be chained after create(). They should run before Retrofit asks for converters,
 * because a converter keeps the values it was built with.
 */
package net.sollavan.zhitong.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * FastJsonFactory
 */
public class FastJsonFactory extends Converter.Factory {
    /**
     * Defaults to the shared global ParserConfig, so changes made to that instance elsewhere also
     * reach this factory.
     */
    private ParserConfig mParserConfig = ParserConfig.getGlobalInstance();
    private int featureValues = JSON.DEFAULT_PARSER_FEATURE;
    /**
     * These three stay null until set; both converters treat null as no extra features or as the
     * default serializer config.
     */
    private Feature[] features;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    /**
     * Private so instances come only from create().
     */
    private FastJsonFactory() {
    }

    /**
     * Create an instance using a default {@link ParserConfig} instance for conversion.
     */
    public static FastJsonFactory create() {
        return new FastJsonFactory();
    }


    /**
     * 把ResponseBody 转换成自己想要的数据类型
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The target Type comes from the service method, so one factory serves every response
        // type.
        return new FastResponseConverter<>(type, mParserConfig, featureValues, features);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The type is ignored; every request body is serialized the same way.
        return new FastJsonRequestConverter<>(serializeConfig, serializerFeatures);
    }


    public ParserConfig getParserConfig() {
        return mParserConfig;
    }

    public FastJsonFactory setParserConfig(ParserConfig mParserConfig) {
        this.mParserConfig = mParserConfig;
        return this;
    }

    public int getParserFeatureValues() {
        return featureValues;
    }

    public FastJsonFactory setParserFeatureValues(int featureValues) {
        this.featureValues = featureValues;
        return this;
    }

    public Feature[] getParserFeatures() {
        return features;
    }

    public FastJsonFactory setParserFeatures(Feature[] features) {
        this.features = features;
        return this;
    }

    public SerializeConfig getSerializeConfig() {
        return serializeConfig;
    }

    public FastJsonFactory setSerializeConfig(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
        return this;
    }

    public SerializerFeature[] getSerializerFeatures() {
        return serializerFeatures;
    }

    public FastJsonFactory setSerializerFeatures(SerializerFeature[] serializerFeatures) {
        this.serializerFeatures = serializerFeatures;
        return this;
    }
}
