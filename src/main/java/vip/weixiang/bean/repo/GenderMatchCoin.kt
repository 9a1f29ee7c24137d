package vip.weixiang.bean.repo

/**
 * Match price by gender, stored as JSON in the config strategy.
 */
class GenderMatchCoin(var femaleCoins: Int? = null)
