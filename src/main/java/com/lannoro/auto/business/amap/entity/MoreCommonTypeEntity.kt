/*
 * Describes one entry in a category list, either a section or an item whose icon is picked from a
 * fixed drawable set by a numeric code.
 */
package com.lannoro.auto.business.amap.entity

import com.lannoro.auto.business.sdk.gd.ui.R

data class  MoreCommonTypeEntity(var name:String ="",var imageResource: Int=-1,var sectionTitle:String ="" ){

    var imageResourceIcon:Int = imageResource
    get() = when(imageResource){
        0->R.drawable.icon_wc
        1->R.drawable.icon_gas_station
        2->R.drawable.icon_parking_lot
        3->R.drawable.icon_restaurant
        4->R.drawable.icon_hotel
        5->R.drawable.icon_wash_car
        6->R.drawable.icon_car_repair
        7->R.drawable.icon_car_maintenance
        8-> R.drawable.icon_bank
        9-> R.drawable.icon_shopping
       else -> field
    }
   set(value) {
        field = value
    }


    /**
     * A non-blank sectionTitle marks the entry as a section.
     */
    fun isSection() = sectionTitle.isNotBlank()

}
