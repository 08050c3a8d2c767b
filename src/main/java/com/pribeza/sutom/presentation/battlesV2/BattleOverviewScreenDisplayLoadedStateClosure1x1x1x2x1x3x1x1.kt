package com.pribeza.sutom.presentation.battlesV2

// A friend of the row: challenge them in a new battle
internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x1x2x1x3x1x1(
    private val onChallengeAFriend: (String) -> Unit,
    private val friend: BattleOverviewViewModel.BattleOverviewState.Loaded.Friend,
) : () -> Unit {
    override fun invoke() {
        onChallengeAFriend(friend.id)
    }
}
