/*
 * A service's id, name, price and remark as strings in the reply envelope.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class ServiceItem extends BaseResponse implements Serializable {
    public String id;
    public String name;
    public String price;
    public String remark;
}
