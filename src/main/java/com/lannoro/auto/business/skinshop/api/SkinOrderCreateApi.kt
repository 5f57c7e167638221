/*
 * Describes the order-creation request and its result. The endpoint path is fixed. The user type,
 * pay type, product, count, price and eagCode are held in public fields, none marked HttpIgnore.
 * CreateOrderData returns an order number or a failure reason type, and parcels both as nullable
 * strings.
 */
package com.lannoro.auto.business.skinshop.api

import android.os.Parcel
import android.os.Parcelable
import com.lannoro.auto.http.easy.config.IRequestApi

class SkinOrderCreateApi : IRequestApi {

    override fun getApi(): String {
        return "front/order/create";
    }

    var userType: Int? = null

    var payType: Int? = null

    var productId: Int? = null

    var buyCount: Int? = null

    var buyPrice: Double? = null

    var eagCode: String? = null

    data class CreateOrderData(
        var orderNo: String? = "",
        var failReasonType: String? = null,
    ) :
        Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // createFromParcel reads the two strings back in this same order, so reordering either
            // side would swap orderNo and failReasonType.
            parcel.writeString(orderNo);
            parcel.writeString(failReasonType);
        }

        override fun describeContents(): Int {
            return 0;
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CreateOrderData> =
                object : Parcelable.Creator<CreateOrderData> {
                    override fun createFromParcel(parcel: Parcel): CreateOrderData {
                        return CreateOrderData(
                            parcel.readString(),
                            parcel.readString()
                        );
                    }

                    override fun newArray(size: Int): Array<CreateOrderData?> {
                        return arrayOfNulls(size);
                    }
                };
        }
    };
}
