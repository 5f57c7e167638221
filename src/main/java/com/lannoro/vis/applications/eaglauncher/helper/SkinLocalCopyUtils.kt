/*
 * Builds the fixed list of built-in skins for the skin shop and, separately, asks AssembleManager
 * to copy the skins bundled in assets into its skin folder. loadLocalDefaultSkinData refills the
 * list shared with ShopMallFragment. It then hands that list to the caller's callback in the same
 * call. The private builders differ in which SkinData flags they set: test, default or local inner
 * skin.
 */
package com.lannoro.vis.applications.eaglauncher.helper

import com.lannoro.auto.business.skinshop.activities.SkinShopActivity
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.api.QuerySkinApi.SkinData
import com.lannoro.auto.business.skinshop.api.SkinsSourceType
import com.lannoro.auto.business.skinshop.fragments.ShopMallFragment
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.skin.assemble.commons.AssembleManager
import com.blankj.utilcode.util.Utils

object SkinLocalCopyUtils {
    fun localSkinCopy(){
        // AssembleManager is initialised with the application before the copy, so this can run
        // without any activity.
        AssembleManager.initialization(Utils.getApp()).cpyAssetsSkinsToFolder()
    }

    /**
     * The callback runs synchronously, before this function returns, and never reports a failure.
     */
    fun loadLocalDefaultSkinData(loadResultCallback:((code:Int, skinData: MutableList<QuerySkinApi.SkinData>) -> Unit)){
        // The shared list is cleared first, so repeated calls don't pile up duplicate entries.
        ShopMallFragment.skinTestList.clear()
        // tempList is the same list object as ShopMallFragment.skinTestList, not a copy. Adding to
        // it fills the fragment's list, and the callback receives that shared list.
        var tempList = ShopMallFragment.skinTestList

        // The test entry comes first in every build, so it is always at index 0.
        tempList.add(getTestSkinDataFormer("-1006","测试-(旧)科技看板"))

        // In the international build the name is a short code ("0") instead of a display name.
        tempList.add(getDefaultComposeSkinDataFormer("default", if(GlobalProperty.isInternational) "0" else "默认皮肤"))
        // Without the ZiQiOs check the list holds just 2 entries (test and default); with it, 10
        // asset skins follow, making 12.
        if (GlobalProperty.isZiQiOs()) {
            // Arguments are id, name, skin code and cover image. International names follow an
            // "n-1" pattern, e.g. "17-1" here.
            tempList.add(getAssetComposeSkinData("-60010", if(GlobalProperty.isInternational) "17-1" else "尊贵黑金X", "ZT2024121107060010", "https://skin-cdn.example/DRAFT/2023/08/30/j8qYd6_1693361602637_600尊贵黑金.png"))
            tempList.add(getAssetComposeSkinData("-92210",if(GlobalProperty.isInternational) "0-1" else "透静X", "ZT2024121107092210", "https://skin-cdn.example/DRAFT/2023/10/18/MkMlVT_1697593270456.jpg"))
            tempList.add(getAssetComposeSkinData("-90110", if(GlobalProperty.isInternational) "15-1" else "hometersX", "ZT2024121107090110", "https://skin-cdn.example/DRAFT/2023/08/30/sBhGss_1693367414490_hometerls.jpg"))
            tempList.add(getAssetComposeSkinData("-92010", if(GlobalProperty.isInternational) "8-1" else "透净X", "ZT2024121107092010", "https://skin-cdn.example/DRAFT/2023/10/26/sCZwCR_1698304526466_透净.png"))
            tempList.add(getAssetComposeSkinData("-92610", if(GlobalProperty.isInternational) "7-1" else "小白X", "ZT2024121107092610", "https://skin-cdn.example/DRAFT/2023/10/26/AzwWji_1698305215337_小白.png"))
            tempList.add(getAssetComposeSkinData("-92910", if(GlobalProperty.isInternational) "6-1" else "黄昏X", "ZT2024121107092910", "https://skin-cdn.example/DRAFT/2023/10/26/IvWlEJ_1698305740716_黄昏.png"))
            // This id is the only asset-skin id in the list without a leading minus sign.
            tempList.add(getAssetComposeSkinData("110010", if(GlobalProperty.isInternational) "10-1" else "极速狂飙X", "ZT2024121107110010", "https://skin-cdn.example/DRAFT/2023/08/30/xk0gqa_1693368224757_极速狂奔.jpg"))
            tempList.add(getAssetComposeSkinData("-80010", if(GlobalProperty.isInternational) "16-1" else "极光X", "ZT2024121107180010", "https://skin-cdn.example/DRAFT/2023/08/30/AWUB7Y_1693361683631_800极光.png"))
            tempList.add(getAssetComposeSkinData("-100410", if(GlobalProperty.isInternational) "3-1" else "紫韵X", "ZT2024121107100410", "https://skin-cdn.example/DRAFT/2023/11/10/pj4bkg_1699583146246_紫韵一（已做）.png"))
            tempList.add(getAssetComposeSkinData("-90210", if(GlobalProperty.isInternational) "14-1" else "我爱我家X", "ZT2024121107190210", "https://skin-cdn.example/DRAFT/2023/08/30/Yb0kHJ_1693367457771_我爱我家7.jpg"))
        }


        // The code passed is always SkinShopActivity.RequestCode, whichever branch ran.
        loadResultCallback(SkinShopActivity.RequestCode, tempList)
    }

    //临时测试试数据
    private fun getTestSkinDataFormer(id: String, productName: String): SkinData {
        // The skin code reuses the id. This is the only entry marked as a test skin.
        return SkinData(
            id = id,
            productName=productName,
            productCode = id,
            isTest = true,
            source = SkinsSourceType.COMPOSE_SOURCE_SKIN
        )
    }

    //默认皮肤
    private fun getDefaultComposeSkinDataFormer(id: String, productName: String, isDsact: Boolean = false): SkinData {
        // productCode is always "default" whatever id is passed. isDsact only sets isDefaultDActSkin.
        return SkinData(
            id = id,
            productCode = "default",
            productCoverImgUrl = "https://skin-cdn.example/DRAFT/2023/08/29/ZX18yi_1693275577278_星际迷航.png",
            productName=productName,
            source = SkinsSourceType.COMPOSE_SOURCE_SKIN,
            isDefaultDActSkin = isDsact,
        )
    }

    //本地资源皮肤
    private fun getAssetComposeSkinData(skinId: String, skinName: String,skinCode:String, skinCoverImg: String): SkinData {
        // Every asset skin is a local inner skin: its file is copied from the assets, so it needs no
        // download.
        return SkinData(
            id = skinId,
            productCode = skinCode,
            productCoverImgUrl = skinCoverImg,
            productName=skinName,
            source = SkinsSourceType.COMPOSE_SOURCE_SKIN,
            isLocalInnerSkin = true
        )
    }

    //测试皮肤
    private fun getTestSkinDataNew(id: String, productName: String, use: Boolean): SkinData {
        // Unlike the other builders this one uses CODE_SOURCE_SKIN, and it sets productCode to
        // "default" like the default-skin builder.
        return SkinData(id = id,productCode = "default",productName=productName, source = SkinsSourceType.CODE_SOURCE_SKIN)
    }

}
