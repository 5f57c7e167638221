/*
 * Holds province, carNo and a carType string code, which defaults to "0".
 */
package com.lannoro.auto.business.amap.entity

data class CarInfoEntity(var province:String ="",var carNo:String ="",var carType:String = "0")
