package com.brivirel.gm.service;

import com.firebase.jobdispatcher.q;
import com.firebase.jobdispatcher.r;

import n.a.a_2;

public class MyJobService extends r {
    /**
     * Both overrides return false and do nothing with the job.
     */
    @Override
    public boolean a(q job) {
        a_2.a("MyJobService")
                .a("Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean b(q job) {
        return false;
    }
}
