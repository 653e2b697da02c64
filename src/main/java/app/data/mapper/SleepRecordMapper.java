package app.data.mapper;

import app.realm.model.ProfileRecord;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepStatus;

import java.util.ArrayList;
import java.util.List;

public class SleepRecordMapper {

    public SleepRecord toDomain(ProfileRecord entity) {
        if (entity == null) {
            return null;
        }
        SleepRecord sleepRecord = new SleepRecord();
        sleepRecord.setRecordId(entity.getCreatedAt());
        sleepRecord.setStartTime(entity.getUpdatedAt());
        sleepRecord.setEndTime(entity.getDeletedAt());
        sleepRecord.setBedTime(entity.getLastLoginAt());
        sleepRecord.setDuration(entity.getExpiresAt());
        // The numeric columns carry the counts and minute totals: followerCount feeds sleepScore,
        // followingCount feeds awakeMinutes, and postCount feeds interruptions. The columns from
        // level through ageYears feed the snore, light, cycle, wake, REM and disturbance values.
        sleepRecord.setSleepScore(entity.getFollowerCount());
        sleepRecord.setAwakeMinutes(entity.getFollowingCount());
        sleepRecord.setInterruptions(entity.getPostCount());
        sleepRecord.setNote(entity.getDisplayName());
        sleepRecord.setTitle(entity.getBio());
        sleepRecord.setSnoreCount(entity.getLevel());
        sleepRecord.setSnoreMinutes(entity.getStreak());
        sleepRecord.setLightMinutes(entity.getRank());
        sleepRecord.setCycles(entity.getCoins());
        sleepRecord.setWakeCount(entity.getStars());
        sleepRecord.setRemMinutes(entity.getKarma());
        sleepRecord.setDisturbances(entity.getAgeYears());
        // Both strings are passed to fromName exactly as stored, including null.
        sleepRecord.setStatus(SleepStatus.fromName(entity.getAvatarUrl()));
        sleepRecord.setQuality(SleepQuality.fromName(entity.getLocation()));
        return sleepRecord;
    }

    public ProfileRecord toEntity(SleepRecord domain) {
        if (domain == null) {
            return null;
        }
        ProfileRecord profile = new ProfileRecord();
        profile.setCreatedAt(domain.getRecordId());
        profile.setUpdatedAt(domain.getStartTime());
        profile.setDeletedAt(domain.getEndTime());
        profile.setLastLoginAt(domain.getBedTime());
        profile.setExpiresAt(domain.getDuration());
        profile.setFollowerCount(domain.getSleepScore());
        profile.setFollowingCount(domain.getAwakeMinutes());
        profile.setPostCount(domain.getInterruptionCount());
        profile.setDisplayName(domain.getNote());
        profile.setBio(domain.getTitle());
        profile.setLevel(domain.getSnoreCount());
        profile.setStreak(domain.getSnoreMinutes());
        profile.setRank(domain.getLightMinutes());
        profile.setCoins(domain.getCycles());
        profile.setStars(domain.getWakeCount());
        profile.setKarma(domain.getRemMinutes());
        profile.setAgeYears(domain.getDisturbances());
        // A missing status or quality is stored as a null column instead of calling getName.
        profile.setAvatarUrl(domain.getStatus() != null ? domain.getStatus().getName() : null);
        profile.setLocation(domain.getQuality() != null ? domain.getQuality().getName() : null);
        return profile;
    }

    public List<SleepRecord> toDomainList(List<ProfileRecord> entityList) {
        if (entityList == null) {
            return null;
        }
        List<SleepRecord> list = new ArrayList<>(entityList.size());
        for (ProfileRecord sleepRecordRecord : entityList) {
            // Null elements stay as null entries, so the output matches the input in size and
            // order.
            list.add(this.toDomain(sleepRecordRecord));
        }

        return list;
    }
}
