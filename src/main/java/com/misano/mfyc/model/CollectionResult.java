/*
 * A collection's id, name, image and description in the reply envelope, with its menus in items.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

public class CollectionResult extends BaseResponse {

    public String id;

    public String name;

    public String image;

    public String description;

    /**
     * The menus; null until assigned.
     */
    public ArrayList<Menu> items;
}
