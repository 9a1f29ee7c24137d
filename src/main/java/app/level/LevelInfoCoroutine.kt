/*
 * Returns a suspend lambda; the repository runs only when it is invoked.
 */
package app.level

import level.LevelViewModel

/**
 * 获取等级信息的请求
 */
fun LevelViewModel.getLevelInfo() = suspend {
    repository.getLevelInfo()
}
