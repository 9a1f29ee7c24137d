/*
 * Carries a coin count; coins defaults to 0 when not given.
 */
package vip.weixiang.bean.event

class AvailableCoinsEvent(var coins: Int = 0)
