/*
 * Maps a configuration's paymentType to a launcher: VISA_PAY_TYPE yields an
 * OverseasPaymentLauncher, and every other value, including WX_PAY_TYPE and ALI_PAY_TYPE, yields
 * null.
 */
package com.lannoro.car.auto.pay

import com.lannoro.car.auto.pay.overseas.OverseasPaymentLauncher

object PayLauncherFactory {

   @JvmStatic
   fun buildPayLauncher(payConfiguration: PayConfiguration): PayLauncher? {
      return when (payConfiguration.paymentType) {
         PaymentType.VISA_PAY_TYPE -> {
            OverseasPaymentLauncher(payConfiguration)
         }
         else -> { null }
      }
   }
}
