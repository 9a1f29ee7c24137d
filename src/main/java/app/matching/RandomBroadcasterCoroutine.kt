package app.matching

/**
 * Also requested by low-balance matching ticks while the dialog shows.
 */
suspend fun MatchingViewModel.getRandomBroadcaster() = repository.getRandomBroadcaster()
