// Stand-in for the AMap search SDK's PoiItem (com.amap.api:search): one POI of the local data file.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.poisearch.PoiItemExtension;
import com.amap.api.services.poisearch.SubPoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiItem implements Parcelable {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    String typeCode = "", typeDes = "", tel = "", provinceName = "", cityName = "", cityCode = "", adCode = "",
            adName = "", businessArea = "";
    PoiItemExtension poiExtension = new PoiItemExtension("");
    final List<SubPoiItem> subPois = new ArrayList<>();
    private int distance = -1;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /** A copy with the distance in metres from a search centre. */
    PoiItem withDistance(int distance) {
        PoiItem copy = new PoiItem(poiId, latLonPoint, title, snippet);
        copy.typeCode = typeCode;
        copy.typeDes = typeDes;
        copy.tel = tel;
        copy.provinceName = provinceName;
        copy.cityName = cityName;
        copy.cityCode = cityCode;
        copy.adCode = adCode;
        copy.adName = adName;
        copy.businessArea = businessArea;
        copy.poiExtension = poiExtension;
        copy.subPois.addAll(subPois);
        copy.distance = distance;
        return copy;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The local data has no separate entrance or exit points. */
    public LatLonPoint getEnter() {
        return null;
    }

    public LatLonPoint getExit() {
        return null;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getTel() {
        return tel;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public Object getIndoorData() {
        return null;
    }

    public List<Object> getPhotos() {
        return Collections.emptyList();
    }

    /** Metres from the centre of a bounded search, -1 otherwise. */
    public int getDistance() {
        return distance;
    }

    public List<SubPoiItem> getSubPois() {
        return subPois;
    }

    public PoiItemExtension getPoiExtension() {
        return poiExtension;
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeStringArray(new String[]{typeCode, typeDes, tel, provinceName, cityName, cityCode, adCode, adName, businessArea});
        dest.writeInt(distance);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            PoiItem poi = new PoiItem(in.readString(), in.readParcelable(LatLonPoint.class.getClassLoader()),
                    in.readString(), in.readString());
            String[] s = in.createStringArray();
            poi.typeCode = s[0];
            poi.typeDes = s[1];
            poi.tel = s[2];
            poi.provinceName = s[3];
            poi.cityName = s[4];
            poi.cityCode = s[5];
            poi.adCode = s[6];
            poi.adName = s[7];
            poi.businessArea = s[8];
            poi.distance = in.readInt();
            return poi;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
