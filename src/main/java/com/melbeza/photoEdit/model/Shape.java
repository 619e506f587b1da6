/*
 * Pairs an int resource with a selection flag and an optional id. The two-argument constructor
 * leaves id at 0, so callers that need distinct ids must use the three-argument constructor or
 * setId. The setters let select be toggled in place on an existing instance.
 */
package com.melbeza.photoEdit.model;

public class Shape  {

    private boolean select;
    private int resource,id;

    public Shape(boolean select, int resource)
    {
        this.select=select;
        this.resource=resource;
    }

    public int getId() {
        return id;
    }

    public int getResource() {
        return resource;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Shape(int id, boolean select, int resource)
    {
        this.id=id;
        this.select=select;
        this.resource=resource;
    }
}
