/*
 * Reply envelope with an int total and a raw items list.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PageResult extends BaseResponse implements Serializable {
    public int total;
    public ArrayList items;
}
