/*
 * An id, a name and a raw HashSet of tags, which holds no duplicates.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.HashSet;

public class TagResult extends BaseResponse implements Serializable {
    public String id;
    public String name;
    public HashSet tags;
}
