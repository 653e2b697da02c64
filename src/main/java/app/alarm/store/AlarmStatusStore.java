package app.alarm.store;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

import g.c.b_2;
import g.c.m_2;

/**
 * Storage for the one current AlarmStatus, written by save and read by get.
 */
public interface AlarmStatusStore {

    b_2 save(AlarmStatus status);

    m_2<AlarmStatus> get();
}
