/*
 * A read-only holder for a club activity record: the club's id and name, contact and time strings,
 * an image as both a string and a local File, the cost, and the meeting place. It also holds a
 * list of route stops, each with numeric coordinates and an address. Only getters exist, so values
 * arrive through reflection-based mapping.
 */
package com.dalsator.bean;

import java.io.File;
import java.util.List;

/**
 * 俱乐部活动（新增 / 修改）
 */
public class FoundNewBean {
    private String id;
    private String club_id;
    private String club_name;
    private String telephone;
    private String startTime;
    private String endTime;
    private String title;
    private String idCard;
    private String image;
    /**
     * Held beside the image string; nothing in this class links the two.
     */
    private File imageFile;
    private String detail;
    private String cutoffTime;
    private String remark;
    private String frequency;
    private String cost;
    private String gather_address;
    /**
     * The meeting coordinates are strings, unlike the doubles in ApproachList, so callers must
     * parse them before comparing with route points.
     */
    private String gather_latitude;
    private String gather_longitude;
    /**
     * getmList returns this list itself, not a copy, and it is null when absent.
     */
    private List<ApproachList> mList;//途经路线

    public String getId() {
        return id;
    }

    public String getClub_id() {
        return club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getImage() {
        return image;
    }

    public File getImageFile() {
        return imageFile;
    }

    public String getDetail() {
        return detail;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getCost() {
        return cost;
    }

    public String getGather_address() {
        return gather_address;
    }

    public String getGather_latitude() {
        return gather_latitude;
    }

    public String getGather_longitude() {
        return gather_longitude;
    }

    public List<ApproachList> getmList() {
        return mList;
    }

    /**
     * One stop on the route. Its doubles default to 0.0 when a value was not set.
     */
    public static class ApproachList {
        private double longitude;
        private double latitude;
        private String address;

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getAddress() {
            return address;
        }
    }
}
