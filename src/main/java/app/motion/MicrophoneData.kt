/*
 * Value holder for an RMS amplitude, a percentage amplitude, a ShortArray of samples and a sample
 * count, with equality and hashing overridden so the array counts by content rather than by
 * reference.
 */
package app.motion

data class MicrophoneData(val rmsAmplitude: Int, val percentAmplitude: Double, val rawData: ShortArray, val sampleCount: Int) {

    // rawData is compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicrophoneData

        if (rmsAmplitude != other.rmsAmplitude) return false
        if (percentAmplitude != other.percentAmplitude) return false
        if (!rawData.contentEquals(other.rawData)) return false
        return sampleCount == other.sampleCount
    }

    override fun hashCode(): Int {
        var result = rmsAmplitude
        result = 31 * result + percentAmplitude.hashCode()
        // Must agree with the contentEquals check above, or equal readings could hash differently.
        result = 31 * result + rawData.contentHashCode()
        result = 31 * result + sampleCount
        return result
    }
}
