/*
 * Holds houston settings: API key and secret, host, the path of the bundled config asset, an
 * optional schema asset path, and the config URL. Only Builder creates instances. build checks the
 * required fields and returns the same object the Builder fills, so setters called on the Builder
 * afterwards still change that config. equals and hashCode cover all six fields.
 */
package com.brivirel.android.houston;

public class HoustonConfig {

    private String apiKey;
    private String apiSecretKey;
    private String host;
    private String configAssetsPath;
    private String configSchemaAssetsPath;
    private String configUrl;

    private HoustonConfig() {

    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecretKey() {
        return apiSecretKey;
    }

    public String getConfigAssetsPath() {
        return configAssetsPath;
    }

    public String getConfigSchemaAssetsPath() {
        return configSchemaAssetsPath;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Compares field by field, treating two nulls as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HoustonConfig that = (HoustonConfig) o;

        if (apiKey != null ? !apiKey.equals(that.apiKey) : that.apiKey != null) return false;
        if (apiSecretKey != null ? !apiSecretKey.equals(that.apiSecretKey) : that.apiSecretKey != null)
            return false;
        if (host != null ? !host.equals(that.host) : that.host != null) return false;
        if (configAssetsPath != null ? !configAssetsPath.equals(that.configAssetsPath) : that.configAssetsPath != null)
            return false;
        if (configSchemaAssetsPath != null ? !configSchemaAssetsPath.equals(that.configSchemaAssetsPath) : that.configSchemaAssetsPath != null)
            return false;
        return configUrl != null ? configUrl.equals(that.configUrl) : that.configUrl == null;

    }

    public String getHost() {
        return host;
    }

    @Override
    public int hashCode() {
        // Folds each field's hash with the multiplier 31, using 0 for null, which keeps it
        // consistent with equals. A config with all six fields null hashes to 0.
        int result = apiKey != null ? apiKey.hashCode() : 0;
        result = 31 * result + (apiSecretKey != null ? apiSecretKey.hashCode() : 0);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + (configAssetsPath != null ? configAssetsPath.hashCode() : 0);
        result = 31 * result + (configSchemaAssetsPath != null ? configSchemaAssetsPath.hashCode() : 0);
        result = 31 * result + (configUrl != null ? configUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists all six fields with their values.
        return "HoustonConfig{" +
                "apiKey='" + apiKey + '\'' +
                ", apiSecretKey='" + apiSecretKey + '\'' +
                ", host='" + host + '\'' +
                ", configAssetsPath='" + configAssetsPath + '\'' +
                ", configSchemaAssetsPath='" + configSchemaAssetsPath + '\'' +
                ", configUrl='" + configUrl + '\'' +
                '}';
    }

    public static class Builder {

        /**
         * The one instance that build returns; every setter writes to it directly.
         */
        private final HoustonConfig config;

        public Builder() {
            config = new HoustonConfig();
            // host comes from the houston.host setting (a system property), by default the config
            // service; Builder has no setter for it.
            config.host = System.getProperty("houston.host", "https://config-service.example/");
        }

        /**
         * Setters return the Builder so calls can be chained.
         */
        public Builder setApiKey(String apiKey) {
            config.apiKey = apiKey;
            return this;
        }

        public HoustonConfig build() {
            // Checked in order: keys, then assets path, then URL. With both keys and the URL
            // missing, only "null keys not supported" is thrown. The schema path may stay null,
            // and host is always set.
            if (config.apiKey == null || config.apiSecretKey == null) {
                throw new RuntimeException("null keys not supported");
            }
            if (config.configAssetsPath == null) {
                throw new RuntimeException("Config assets path not specified");
            }
            if (config.configUrl == null) {
                throw new RuntimeException("Config url not specified");
            }

            return config;
        }

        public Builder setApiSecretKey(String apiSecretKey) {
            config.apiSecretKey = apiSecretKey;
            return this;
        }

        public Builder setConfigAssetsPath(String configAssetsPath) {
            config.configAssetsPath = configAssetsPath;
            return this;
        }

        public Builder setConfigSchemaAssetsPath(String configSchemaAssetsPath) {
            config.configSchemaAssetsPath = configSchemaAssetsPath;
            return this;
        }

        public Builder setConfigUrl(String configUrl) {
            config.configUrl = configUrl;
            return this;
        }
    }
}
