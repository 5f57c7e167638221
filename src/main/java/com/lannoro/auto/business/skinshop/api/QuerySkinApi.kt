/*
 * Builds the request for the skin product list endpoint and models its paged response. The chained
 * setters fill nullable query fields, and getApi supplies the relative path. The response is a
 * SkinRowListData that holds SkinData rows and paging totals. Both classes take their JSON keys
 * from SerializedName for Gson and implement Parcelable so they can travel in a Parcel. Each
 * Parcel constructor must read values in exactly the order its writeToParcel writes them.
 */
package com.lannoro.auto.business.skinshop.api

import android.os.Parcel
import android.os.Parcelable
import com.lannoro.auto.http.easy.config.IRequestApi
import com.google.gson.annotations.SerializedName

class QuerySkinApi : IRequestApi {

    /**
     * These fields stay null until their setter runs. Each setter returns this, so calls chain,
     * for example QuerySkinApi().setUserType(1).setPagNum(1).setPagSize(20).
     */
    private var userType: Int? = null
    private var eagCode: String? = null
    private var userId: String? = null

    private var pageNum: Int? = null
    private var pageSize: Int? = null

    /**
     * Gives only the relative path, with no query string. The paging and user values travel as the
     * object's fields.
     */
    override fun getApi(): String {
        return "front/product/list"
    }

    fun setUserType(userType: Int): QuerySkinApi {
        this.userType = userType
        return this
    }

    fun setEagCode(code: String): QuerySkinApi {
        this.eagCode = code
        return this
    }

    fun setUserId(uid: String): QuerySkinApi {
        this.userId = uid
        return this
    }

    /**
     * No range check is made, so a zero or negative page number is stored unchanged.
     */
    fun setPagNum(pageNum: Int): QuerySkinApi {
        this.pageNum = pageNum
        return this
    }

    fun setPagSize(pageSize: Int): QuerySkinApi {
        this.pageSize = pageSize
        return this
    }

    //组装返回列表数据
    data class SkinRowListData(
        @SerializedName("rowList")
        var rowList: List<SkinData> = listOf(),
        @SerializedName("totalPage")
        var totalPage: Int = 0,
        @SerializedName("totalRecord")
        var totalRecord: Int = 0

    ) : Parcelable
    {
        // Reads a leading int as the row count and then builds that many SkinData through
        // SkinData.CREATOR, which consume the parcel in sequence. After the rows it reads
        // totalPage and totalRecord. For example, a parcel written with two rows reads 2, then two
        // full rows, then the two totals. A count of 0 gives an empty list.
        constructor(source: Parcel) : this(

            mutableListOf<SkinData>().also { list ->
                 source.readInt().let { size ->
                    repeat(size) { index ->
                        list += SkinData.CREATOR.createFromParcel(source)
                    }
                }
            },
            source.readInt(),
            source.readInt()

        ) {

        }

        // Returns 0 because the contents hold no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // The size is written first so the reading constructor knows how many rows to consume
        // before the totals. Each row writes itself into the same Parcel in list order.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(rowList.size)
                rowList.forEach { skinData ->
                    skinData.writeToParcel(this, flags)
                }
                writeInt(totalPage)
                writeInt(totalRecord)
            }
        }

        // Parcelable needs a static CREATOR, and @JvmField exposes this property as a plain static
        // field rather than through a getter.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SkinRowListData> = object : Parcelable.Creator<SkinRowListData> {
                override fun createFromParcel(source: Parcel): SkinRowListData {
                    return SkinRowListData(source)
                }

                // Gives an array of the requested size with every slot null, ready for the caller
                // to fill.
                override fun newArray(size: Int): Array<SkinRowListData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    //皮肤实体
    data class SkinData @JvmOverloads constructor(
        @SerializedName("discountExpireTime")
        var discountExpireTime: Long = 0L,
        @SerializedName("discountPrice")
        var discountPrice: Double = 0.0,
        @SerializedName("id")
        var id: String = "-1",
        @SerializedName("originalPrice")
        var originalPrice: Double = 0.0,
        @SerializedName("productCode")
        var productCode: String = "",
        @SerializedName("productCoverImgUrl")
        var productCoverImgUrl: String = "",
        @SerializedName("productDetailPageUrl")
        var productDetailPageUrl: String = "",
        @SerializedName("productImgUrls")
        var productImgUrls: String = "",
        @SerializedName("productName")
        var productName: String = "",
        @SerializedName("productSkinUrl")
        var productSkinUrl: String = "",
        @SerializedName("productStatus")
        var productStatus: Int = 0,
        @SerializedName("productType")
        var productType: Int = 0,
        @SerializedName("productVideoUrl")
        var productVideoUrl: String = "",
        @SerializedName("stock")
        var stock: Int = 0,
        @SerializedName("usePoint")
        var usePoint: Int = 0,

        @SerializedName("authorType")
        var authorType: Int = 0,
        @SerializedName("channelPrice")
        var channelPrice: Int = 0,
        @SerializedName("downloads")
        var downloads: Int = 0,
        @SerializedName("salePrice")
        var salePrice: Int = 0,
        @SerializedName("themeAuthor")
        var themeAuthor: Int = 0,
        @SerializedName("themeId")
        var themeId: Int = 0,
        @SerializedName("themeName")
        var themeName: String = "",
        @SerializedName("themeUrl")
        var themeUrl: String = "",
        @SerializedName("themeImage")
        var themeImage: String = "",
        //商城皮肤接口返回的标识是否已经购买
        var isBuy: Int = 0,

        var isTest: Boolean = false,

        //皮肤来源标识
        var source: Int = SkinsSourceType.COMPOSE_SOURCE_SKIN,

        //是否默认皮肤
        var isDefaultDActSkin:Boolean=false,

        var isLocalInnerSkin:Boolean=false
    ) : Parcelable {
        // Reads 29 values positionally, and they map to the primary constructor in declaration
        // order, which matches the write order in writeToParcel. Each String read uses !!, so a
        // null string in the parcel throws NullPointerException. Booleans come back from ints,
        // where any nonzero value means true. Adding or moving a property means changing both this
        // list and writeToParcel at the same position.
        constructor(source: Parcel) : this(
            source.readLong(),

            source.readDouble(),

            source.readString()!!,

            source.readDouble(),

            source.readString()!!,

            source.readString()!!,

            source.readString()!!,

            source.readString()!!,

            source.readString()!!,

            source.readString()!!,

            source.readInt(),

            source.readInt(),

            source.readString()!!,

            source.readInt(),

            source.readInt(),

            source.readInt(),

            source.readInt(),

            source.readInt(),

            source.readInt(),

            source.readInt(),

            source.readInt(),

            source.readString()!!,

            source.readString()!!,

            source.readString()!!,

            source.readInt(),

            source.readInt() != 0,

            source.readInt(),
            source.readInt() != 0,
            source.readInt()!=0
        )

        override fun describeContents(): Int {
            return 0
        }

        // The first fifteen writes follow the product fields, and the later writes follow the
        // theme and local flag fields, in constructor order.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeLong(discountExpireTime)
                writeDouble(discountPrice)
                writeString(id)
                writeDouble(originalPrice)
                writeString(productCode)
                writeString(productCoverImgUrl)
                writeString(productDetailPageUrl)
                writeString(productImgUrls)
                writeString(productName)
                writeString(productSkinUrl)
                writeInt(productStatus)
                writeInt(productType)
                writeString(productVideoUrl)
                writeInt(stock)
                writeInt(usePoint)

                writeInt(authorType)
                writeInt(channelPrice)
                writeInt(downloads)
                writeInt(salePrice)
                writeInt(themeAuthor)
                writeInt(themeId)
                writeString(themeName)
                writeString(themeUrl)
                writeString(themeImage)
                // isBuy, source and the booleans have no SerializedName. Gson would still match
                // them by field name, and here they are carried through the parcel like the
                // others.
                writeInt(isBuy)
                // Booleans are stored as 1 or 0. For example, isTest true writes 1, and the
                // constructor turns it back into true because 1 != 0.
                writeInt(if (isTest) 1 else 0)
                writeInt(source)
                writeInt(if (isDefaultDActSkin) 1 else 0)
                writeInt(if(isLocalInnerSkin) 1 else 0)
            }
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SkinData> = object : Parcelable.Creator<SkinData> {
                // Hands the whole Parcel to the secondary constructor. When called from
                // SkinRowListData it reads only one row's worth of values and leaves the cursor at
                // the next row.
                override fun createFromParcel(source: Parcel): SkinData {
                    return SkinData(source)
                }

                override fun newArray(size: Int): Array<SkinData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
