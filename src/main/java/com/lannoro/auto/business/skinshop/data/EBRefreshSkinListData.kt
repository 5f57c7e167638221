/*
 * Empty Serializable class; an instance carries no data beyond its type.
 */
package com.lannoro.auto.business.skinshop.data

import java.io.Serializable

class EBRefreshSkinListData:Serializable{

}
