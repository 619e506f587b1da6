/*
 * A mutable aggregate of everything attached to one image under edit: source details, two size
 * pairs and per-tool state objects. blur, tune and drawnViewList start non-null, while flip,
 * frame, overlay, blend, cropData, path, cgFilter and custom stay null until set, so readers must
 * check them. Getters return the held objects themselves, so changes made through them change this
 * Photo. Most setters replace a field, but setEditHistory adds to an existing array instead.
 */
package com.melbeza.photoEdit.model;

import app.ui.brush.listeners.BrushStroke;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Photo {
    private boolean isDemo = false;
    private boolean fromPoster = false;
    private boolean isFile = false;

    private String name;
    private double width;
    private double height;
    /**
     * A second width and height pair set independently of width and height; nothing here derives
     * one pair from the other.
     */
    private double cWidth;
    private double cHeight;
    private String type;
    private String uri;

    /**
     * Public as well as exposed by getters; they start as new objects, but setBlur and setTune can
     * still replace them with null.
     */
    public Blur blur = new Blur();
    public Tune tune = new Tune();
    private Flip flip;
    private Frame frame;
    private Overlay overlay;
    /**
     * cropData uses org.json while custom uses Gson's JsonObject, so the two cannot be passed to
     * each other's APIs without converting.
     */
    private JSONObject cropData;
    private String selectedFilter;
    private Stack<BrushStroke> path;
    private Blend blend;
    private String action;
    private String playableDuration;

    /**
     * setDrawnViewList swaps in the caller's list itself rather than copying it.
     */
    private ArrayList<DrawnViewHolder> drawnViewList = new ArrayList<>();
    private CgFilter cgFilter;
    private JsonObject custom;
    private String sessionId;
    private JSONArray editHistory;

    public String getAction() {
        return action;
    }

    public Blend getBlend() {
        return blend;
    }

    public Blur getBlur() {
        return blur;
    }


    public JsonObject getCustom() {
        return custom;
    }

    public CgFilter getCgFilter() {
        return cgFilter;
    }

    public ArrayList<DrawnViewHolder> getDrawnViewList() {
        return drawnViewList;
    }

    public JSONArray getEditHistory() {
        return editHistory;
    }

    public Flip getFlip() {
        return flip;
    }

    public Frame getFrame() {
        return frame;
    }

    public double getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public Stack<BrushStroke> getPath() {
        return this.path;
    }

    public String getPlayableDuration() {
        return playableDuration;
    }

    public String getSelectedFilter() {
        return selectedFilter;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public Tune getTune() {
        return tune;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public double getWidth() {
        return width;
    }

    public boolean isFile() {
        return isFile;
    }

    public boolean isFromPoster() {
        return fromPoster;
    }

    public boolean isDemo() {
        return isDemo;
    }


    public void setAction(String action) {
        this.action = action;
    }

    public void setBlend(Blend blend) {
        this.blend = blend;
    }

    public void setBlur(Blur blur) {
        this.blur = blur;
    }

    public void setCustom(JsonObject custom) {
        this.custom = custom;
    }

    /**
     * The setter name differs from its getter, getCgFilter, but both use the same field.
     */
    public void setCgData(CgFilter cgFilter) {
        this.cgFilter = cgFilter;
    }

    public void setDrawnViewList(ArrayList<DrawnViewHolder> arrayList) {
        this.drawnViewList = arrayList;
    }

    public void setFile(boolean file) {
        this.isFile = file;
    }

    public void setFlip(Flip flip) {
        this.flip = flip;
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    // Appends to an existing history; otherwise takes the given array as the history.
    public void setEditHistory(JSONArray editHistoryList) {
        // When a history exists, every element is appended as it is. A null argument throws
        // NullPointerException here.
        if (this.editHistory != null) {
            for (int i = 0; i < editHistoryList.length(); i++) {
                try {
                    // Holding the appended values, for example an existing history [a, b] plus [c]
                    // gives [a, b, c], and the argument array itself is not kept.
                    Object customData = editHistoryList.get(i);
                    this.editHistory.put(customData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // On the first call the given array becomes the history itself, so later appends also
            // show up in the caller's array.
            this.editHistory = editHistoryList;
        }
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    public void setCropData(JSONObject cropData) {
        this.cropData = cropData;
    }

    public void setPath(Stack<BrushStroke> path) {
        this.path = path;
    }

    public void setPlayableDuration(String playableDuration) {
        this.playableDuration = playableDuration;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTune(Tune tune) {
        this.tune = tune;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getcWidth() {
        return cWidth;
    }

    public void setcWidth(double cWidth) {
        this.cWidth = cWidth;
    }

    public double getcHeight() {
        return cHeight;
    }

    public void setcHeight(double cHeight) {
        this.cHeight = cHeight;
    }

    public JSONObject getCropData() {
        return cropData;
    }

}
