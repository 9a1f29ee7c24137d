/*
 * Suspend extension returning whatever callRepository.reportEvent yields, with no arguments or
 * extra handling.
 */
package app.main

suspend fun MainViewModel.heartBeat() = callRepository.reportEvent()
