/*
 * Plain serializable contact record; level is the only int field, the rest are strings.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class Contact implements Serializable {
    public String name;
    public String tel;
    public String address;
    public int level;
    public String email;
    public String remark;
}
