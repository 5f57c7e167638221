/*
 * Service contract, keyed by SERVICE_NAME, declaring one method that takes a Context.
 */
package com.lannoro.auto.business.dact.export;

import android.content.Context;

public interface IDactInp {

   String SERVICE_NAME = "com.lannoro.auto.business.dact.export.IDactInp";

   void openLayoutSettingPage(Context context);
}
