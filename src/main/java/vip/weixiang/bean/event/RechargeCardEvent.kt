/*
 * Event wrapping one RechargeCard; equality and copy follow the card value.
 */
package vip.weixiang.bean.event

import vip.weixiang.bean.vo.RechargeCard

data class RechargeCardEvent(
    var rechargeCard: RechargeCard)
