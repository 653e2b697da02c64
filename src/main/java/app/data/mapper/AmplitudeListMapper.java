package app.data.mapper;

import app.realm.model.SoundRecord;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

public final class AmplitudeListMapper {

    private final Gson gson;

    static {
        // The companion instance is created and discarded; it holds no state.
        Companion companion = new Companion(null);
    }

    public final SnoreRecording toDomain(SoundRecord input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        SnoreRecording snoreRecording = new SnoreRecording();
        snoreRecording.setId(input.getId());
        snoreRecording.setSleepId(input.getSleepId());
        // The recording's endTime comes from the record's size and its startTime from the record's
        // duration. toEntity passes them back in the matching constructor positions.
        snoreRecording.setEndTime(input.getSize());
        snoreRecording.setStartTime(input.getDuration());
        snoreRecording.setFileName(input.getFilePath());
        Object fromJson = this.gson.fromJson(input.getAmplitudesJson(), amplitudeListType);
        // This throws when Gson yields null, as it does for a null amplitudesJson.
        Intrinsics.checkExpressionValueIsNotNull(fromJson, "gson.fromJson(input.ampl\u2026sJson, amplitudeListType)");
        snoreRecording.setAmplitudes((List) fromJson);
        return snoreRecording;
    }

    public final SoundRecord toEntity(SnoreRecording input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        long id = input.getId();
        long sleepId = input.getSleepId();
        long startTime = input.getStartTime();
        long duration = input.getEndTime();
        String filePath = input.getFileName();
        String json = this.gson.toJson(input.getAmplitudes());
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(input.amplitudes)");
        // The constructor arguments are positional: id, sleepId, the recording's startTime, its
        // endTime, fileName, then the JSON text.
        return new SoundRecord(id, sleepId, startTime, duration, filePath, json);
    }


    // amplitudes are stored in the record as a JSON array of integers
    private static final Type amplitudeListType = new TypeToken<List<? extends Integer>>() {}.getType();

    /**
     * The Gson instance is required; a null argument throws.
     */
    public AmplitudeListMapper(Gson gson) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.gson = gson;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
