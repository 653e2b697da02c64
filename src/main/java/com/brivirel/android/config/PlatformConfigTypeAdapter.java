/*
 * Reads and writes a PlatformConfig object with six nested sections and one plain string. The
 * constructor asks Gson once for each section adapter by a type-token constant, and read and write
 * route each key to its adapter; ldTrack alone goes through Gson's built-in STRING adapter.
 * Unknown keys are skipped, absent keys leave fields null, and write leaves null fields out, so a
 * section missing on input is still missing on output.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PlatformConfigTypeAdapter extends TypeAdapter<PlatformConfig> {
    private final TypeAdapter<UserPlan> premiumConfigAdapter;
    private final TypeAdapter<AnalyticsConfig> analyticsAdapter;
    private final TypeAdapter<AdjustConfig2> adjustAdapter;
    private final TypeAdapter<AppConfig> transactionManagerAdapter;
    private final TypeAdapter<ApiConfig> houstonAdapter;
    private final TypeAdapter<BrazeConfig> brazeAdapter;

    static {
        // The type token is resolved on class load; the result is not kept.
        TypeToken.get(PlatformConfig.class);
    }

    public PlatformConfigTypeAdapter(Gson gson) {
        premiumConfigAdapter = gson.getAdapter(UserPlanTypeAdapter.typeToken);
        // The analytics section uses the adapter Gson returns for AdjustEventsAdapter.TYPE_TOKEN,
        // and adjust and transaction_manager likewise use tokens declared on other adapter
        // classes; the assignments compile only because each token is typed for its field.
        analyticsAdapter = gson.getAdapter(AdjustEventsAdapter.TYPE_TOKEN);
        adjustAdapter = gson.getAdapter(AdjustConfigAdapter.TYPE_TOKEN);
        transactionManagerAdapter = gson.getAdapter(AppConfigAdapter.TYPE_TOKEN);
        houstonAdapter = gson.getAdapter(ApiConfigTypeAdapter.typeToken);
        brazeAdapter = gson.getAdapter(BrazeConfigTypeAdapter.typeToken);
    }
    @Override
    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public PlatformConfig read(JsonReader jsonReader) throws IOException {
        // A JSON null gives null; any other non-object token, such as an array, is skipped and
        // gives null rather than an exception.
        final JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        final PlatformConfig val = new PlatformConfig();
        while (jsonReader.hasNext()) {
            final String fieldName = jsonReader.nextName();
            // Switching on String.hashCode narrows to one branch and equals confirms it, so a name
            // that merely shares a hash is skipped; if a key repeats, the last value wins.
            switch (fieldName.hashCode()) {
                case 93998332: {
                    if (fieldName.equals("braze")) {
                        final BrazeConfig fieldValue = brazeAdapter.read(jsonReader);
                        val.braze = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case -1422313585: {
                    // A missing "adjust" key leaves adjust null, which makes hasAdjust false and
                    // so makes ConfigKt.isValid reject the whole config.
                    if (fieldName.equals("adjust")) {
                        final AdjustConfig2 fieldValue = adjustAdapter.read(jsonReader);
                        val.adjust = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case 865513742: {
                    if (fieldName.equals("premium_configuration")) {
                        // Read through the same UserPlan token that AppConfigTypeAdapter uses for
                        // its premium_configuration.
                        final UserPlan fieldValue = premiumConfigAdapter.read(jsonReader);
                        val.premiumConfiguration = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case 10133171: {
                    // The key is matched exactly as "ldTrack", unlike the snake_case keys of the
                    // other fields, so "ld_track" ends in skipValue.
                    if (fieldName.equals("ldTrack")) {
                        final String fieldValue = TypeAdapters.STRING.read(jsonReader);
                        val.ldTrack = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case 1415564108: {
                    if (fieldName.equals("transaction_manager")) {
                        final AppConfig fieldValue = transactionManagerAdapter.read(jsonReader);
                        val.transactionManager = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case 1100531022: {
                    // houston stays null when the key is absent, which makes
                    // ConfigKt.isHoustonEnabled return false.
                    if (fieldName.equals("houston")) {
                        final ApiConfig fieldValue = houstonAdapter.read(jsonReader);
                        val.houston = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                case -1693017210: {
                    if (fieldName.equals("analytics")) {
                        final AnalyticsConfig fieldValue = analyticsAdapter.read(jsonReader);
                        val.analytics = fieldValue;
                        break;
                     }
                    else jsonReader.skipValue();
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        jsonReader.endObject();
        return val;
    }
    @Override
    public void write(JsonWriter jsonWriter, PlatformConfig src) throws IOException {
        if (src == null) {
            jsonWriter.nullValue();
            return;
        }
        // Keys are written in a fixed order with ldTrack last; read accepts them in any order, so
        // this order has no effect on parsing.
        jsonWriter.beginObject();
        if (src.premiumConfiguration != null) {
            jsonWriter.name("premium_configuration");
            premiumConfigAdapter.write(jsonWriter, src.premiumConfiguration);
        }
        if (src.analytics != null) {
            jsonWriter.name("analytics");
            analyticsAdapter.write(jsonWriter, src.analytics);
        }
        if (src.adjust != null) {
            jsonWriter.name("adjust");
            adjustAdapter.write(jsonWriter, src.adjust);
        }
        if (src.transactionManager != null) {
            jsonWriter.name("transaction_manager");
            transactionManagerAdapter.write(jsonWriter, src.transactionManager);
        }
        if (src.houston != null) {
            jsonWriter.name("houston");
            houstonAdapter.write(jsonWriter, src.houston);
        }
        if (src.braze != null) {
            jsonWriter.name("braze");
            brazeAdapter.write(jsonWriter, src.braze);
        }
        if (src.ldTrack != null) {
            jsonWriter.name("ldTrack");
            TypeAdapters.STRING.write(jsonWriter, src.ldTrack);
        }
        jsonWriter.endObject();
    }
}
