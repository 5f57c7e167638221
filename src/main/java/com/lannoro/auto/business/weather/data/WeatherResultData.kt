/*
 * Forecast result that Gson fills by the serialized names and that can also be passed in a Parcel.
 * writeToParcel and createFromParcel must keep the same order: daily count and items, hourly count
 * and items, lastUpdate, then queryTimeD.
 */
package com.lannoro.auto.business.weather.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.parcelableCreator

data class WeatherResultData(
	@SerializedName("daily_fcsts")
	val dailyFcsts: List<WeatherFcst>,

	@SerializedName("hourly_fcsts")
	val hourlyFcsts: List<WeatherFcst>,

	@SerializedName("last_update")
	val lastUpdate: String,
	//取什么时间天气的标识 默认-1
	var queryTimeD: Int = -1
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// The count goes first so the reader knows how many items follow. For example, 3 days
		// writes 3 and then three forecast blocks.
		out.writeInt(dailyFcsts.size)
		dailyFcsts.forEach { fcst ->
			fcst.writeToParcel(out, flags)
		}

		out.writeInt(hourlyFcsts.size)
		hourlyFcsts.forEach { fcst ->
			fcst.writeToParcel(out, flags)
		}

		out.writeString(lastUpdate)

		out.writeInt(queryTimeD)
	}

	companion object CREATOR : Parcelable.Creator<WeatherResultData> {
		override fun createFromParcel(parcel: Parcel): WeatherResultData {
			val dailyFcstsSize: Int = parcel.readInt()
			val dailyFcsts: MutableList<WeatherFcst> = mutableListOf()
			for (day in 0 until dailyFcstsSize) {
				// Each item is read back with WeatherFcst's own creator, so it must match what
				// fcst.writeToParcel wrote.
				val dailyFcst: WeatherFcst = parcelableCreator<WeatherFcst>().createFromParcel(parcel)
				dailyFcsts.add(dailyFcst)
			}
			val hourlyFcstsSize: Int = parcel.readInt()
			val hourlyFcsts: MutableList<WeatherFcst> = mutableListOf()
			for (h in 0 until hourlyFcstsSize) {
				val hourlyFcst: WeatherFcst = parcelableCreator<WeatherFcst>().createFromParcel(parcel)
				hourlyFcsts.add(hourlyFcst)
			}
			// The !! throws if the slot holds null. The writer always puts the non-null lastUpdate
			// here.
			val lastUpdate: String = parcel.readString()!!

			// Read last, so a queryTimeD other than -1 is kept in the copy.
			val queryTimeD: Int = parcel.readInt()

			return WeatherResultData(dailyFcsts, hourlyFcsts, lastUpdate, queryTimeD)
		}

		override fun newArray(size: Int): Array<WeatherResultData?> {
			return arrayOfNulls(size)
		}

	}

}
