/*
 * Describes the request for an order's payment QR code and the data it returns. Callers set
 * orderNo and userType before getApi builds the relative path from them. PayQrCodeData carries the
 * pay type, the QR code URL and its expiry time. It can travel through a Parcel because
 * createFromParcel reads the fields in the same order that writeToParcel writes them.
 */
package com.lannoro.auto.business.skinshop.api

import android.os.Parcel
import android.os.Parcelable
import com.lannoro.auto.http.easy.annotation.HttpIgnore
import com.lannoro.auto.http.easy.config.IRequestApi

class OrderPayQrCodeApi : IRequestApi {
    @HttpIgnore
    var orderNo: String? = null

    @HttpIgnore
    var userType: Int? = null

    override fun getApi(): String {
        // Both values are interpolated as they stand, so an unset field appears as the text null;
        // orderNo A1 with userType 2 gives front/order/payQrCode/A1/2.
        return "front/order/payQrCode/$orderNo/$userType"
    }

    data class PayQrCodeData(
        var payType: Int? = 0,
        var qrCodeUrl: String? = "",
        var qrCodeUrlExpireTime: Long? = 0
    ) :
        Parcelable {

        // Nullable numbers are preceded by a flag: 0 for null, 1 for a value
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The property is copied to a local so the null check can smart-cast it, which a
            // mutable property does not allow.
            val payType = payType
            if (payType == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(payType);
            }
            parcel.writeString(qrCodeUrl);
            val qrCodeUrlExpireTime = qrCodeUrlExpireTime
            if (qrCodeUrlExpireTime == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(qrCodeUrlExpireTime);
            }
        }

        override fun describeContents(): Int {
            return 0;
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PayQrCodeData> =
                object : Parcelable.Creator<PayQrCodeData> {
                    override fun createFromParcel(parcel: Parcel): PayQrCodeData {
                        return PayQrCodeData(
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) parcel.readLong() else null
                        );
                    }

                    override fun newArray(size: Int): Array<PayQrCodeData?> {
                        return arrayOfNulls(size);
                    }
                };
        }
    };
}
