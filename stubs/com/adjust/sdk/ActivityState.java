// Stand-in for the Adjust SDK's ActivityState (com.adjust.sdk): the install's uuid, in the private field callers read by
// reflection.
package com.adjust.sdk;

import java.io.Serializable;
import java.util.UUID;

public class ActivityState implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uuid = UUID.randomUUID().toString();
}
