/*
 * Holds one weather forecast record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Each property's JSON key comes from its SerializedName annotation.
 * writeToParcel writes every property in declaration order, and Creator.createFromParcel reads
 * them back in that same order as positional constructor arguments. The CREATOR field is how the
 * platform finds that Creator. The write order, the read order and the constructor's parameter
 * order must stay identical; any mismatch shifts later values into the wrong properties or the
 * wrong types.
 */
package com.gq.basic.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; keys missing
 * from the JSON keep these defaults. The record carries both day/night pairs and single-time
 * values such as tempFc, windSpeed and dataTime.
 */
data class PluginWeatherFcst (
    @SerializedName("clouds_day")
    var cloudsDay: Int = 0,
    @SerializedName("clouds_night")
    var cloudsNight: Int = 0,
    @SerializedName("code_day")
    var codeDay: String = "",
    @SerializedName("code_night")
    var codeNight: String = "",
    @SerializedName("date")
    var date: String = "",
    @SerializedName("high")
    var high: Int = 0,
    @SerializedName("low")
    var low: Int = 0,
    @SerializedName("feels_like")
    var feelsLike: Int = 0,
    @SerializedName("maxrh")
    var maxrh: Int = 0,
    @SerializedName("minrh")
    var minrh: Int = 0,
    @SerializedName("rh")
    var rh: Int = 0,
    @SerializedName("pop")
    var pop: Int = 0,
    @SerializedName("pressure")
    var pressure: Int = 0,
    @SerializedName("text_day")
    var textDay: String = "",
    @SerializedName("text_night")
    var textNight: String = "",
    @SerializedName("uv")
    var uv: Int = 0,
    @SerializedName("vis")
    var vis: Int = 0,
    @SerializedName("wa_day")
    var waDay: Int = 0,
    @SerializedName("wa_night")
    var waNight: Int = 0,
    @SerializedName("wc_day")
    var wcDay: String = "",
    @SerializedName("wc_night")
    var wcNight: String = "",
    @SerializedName("wd_day")
    var wdDay: String = "",
    @SerializedName("wd_night")
    var wdNight: String = "",
    @SerializedName("week")
    var week: String = "",
    @SerializedName("ws_day")
    var wsDay: Double = 0.0,
    @SerializedName("ws_night")
    var wsNight: Double = 0.0,
    @SerializedName("clouds")
    var clouds: Int = 0,
    @SerializedName("code")
    var code: String = "",
    @SerializedName("data_time")
    var dataTime: String = "",
    @SerializedName("prec")
    var prec: Double = 0.0,
    @SerializedName("temp_fc")
    var tempFc: Int = 0,
    @SerializedName("text")
    var text: String = "",
    @SerializedName("wind_angle")
    var windAngle: Int = 0,
    @SerializedName("wind_class")
    var windClass: String = "",
    @SerializedName("wind_dir")
    var windDir: String = "",
    @SerializedName("wind_speed")
    var windSpeed: Double = 0.0,
) : Parcelable {
    // Returns 0 because no property is a file descriptor; all of them are Int, Double or String.
    override fun describeContents(): Int {
        return 0
    }

    // Writes 36 values with no tags or names, so the parcel's layout is defined only by this
    // sequence. The flags argument is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cloudsDay)
        parcel.writeInt(cloudsNight)
        parcel.writeString(codeDay)
        parcel.writeString(codeNight)
        parcel.writeString(date)
        parcel.writeInt(high)
        parcel.writeInt(low)
        parcel.writeInt(feelsLike)
        parcel.writeInt(maxrh)
        parcel.writeInt(minrh)
        parcel.writeInt(rh)
        parcel.writeInt(pop)
        parcel.writeInt(pressure)
        parcel.writeString(textDay)
        parcel.writeString(textNight)
        parcel.writeInt(uv)
        parcel.writeInt(vis)
        parcel.writeInt(waDay)
        parcel.writeInt(waNight)
        parcel.writeString(wcDay)
        parcel.writeString(wcNight)
        parcel.writeString(wdDay)
        parcel.writeString(wdNight)
        parcel.writeString(week)
        // Doubles use writeDouble. The reader must call readDouble at the same position, because
        // reading these bytes as an Int or a String would misalign every value after it.
        parcel.writeDouble(wsDay)
        parcel.writeDouble(wsNight)
        parcel.writeInt(clouds)
        parcel.writeString(code)
        parcel.writeString(dataTime)
        parcel.writeDouble(prec)
        parcel.writeInt(tempFc)
        parcel.writeString(text)
        parcel.writeInt(windAngle)
        parcel.writeString(windClass)
        parcel.writeString(windDir)
        parcel.writeDouble(windSpeed)
    }

    // Rebuilds the object purely by position. Adding, removing or reordering a property means
    // changing the constructor, writeToParcel and this argument list together.
    class Creator : Parcelable.Creator<PluginWeatherFcst> {
        override fun createFromParcel(parcel: Parcel): PluginWeatherFcst {
            // Each `!!` throws NullPointerException if a string slot holds null. writeToParcel
            // never writes null because the String properties are non-null, so only a parcel
            // written some other way can trigger it.
            return PluginWeatherFcst(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        /**
         * Gives the platform a null-filled array of the requested size, which it uses when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<PluginWeatherFcst?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PluginWeatherFcst> = Creator()
    }
}
