/*
 * Suspend function object that asks the view model's repository for the gift list.
 */
package welvobex

internal class GiftListCoroutine(private val viewModel: ConsumptionViewModel) {
    suspend operator fun invoke() = viewModel.repository.getGiftList()
}
