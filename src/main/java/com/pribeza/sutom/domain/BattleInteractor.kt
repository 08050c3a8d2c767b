/*
 * Wraps battle and duel operations from the battle repository in Result values, so an exception
 * thrown by the repository comes back as a failure instead of propagating. Deleted battles are
 * tracked only on the device. deleteBattle appends the id to a locally stored list, and getBattles
 * drops battles with matching ids from the repository's results. The other calls pass their
 * arguments through unchanged, except sendDuelScore, which rescales the duration.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.repository.BattleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.model.BattleEntity
import com.pribeza.sutom.domain.model.BattlePaginatedEntity
import com.pribeza.sutom.domain.model.DuelsPaginatedEntity
import com.pribeza.sutom.presentation.daily.model.GameState

import kotlinx.coroutines.flow.first

class BattleInteractor(
	private val battleRepository: BattleRepository,
	private val localDataSource: LocalDataSource
) {

	suspend fun createBattle(
		creatorId: String,
		friendsIds: List<String>,
		name: String
	): Result<BattleEntity> =
		runCatching {
			battleRepository.createBattle(creatorId, friendsIds, name)
		}

	suspend fun getBattles(userId: String): Result<List<BattleEntity>> =
		runCatching {
			val battles = battleRepository.getBattles(userId)
			
			// Filter out deleted battles
			val deletedBattles = localDataSource.getDeletedBattles().first()
			// The check only skips the filter pass; filtering against an empty list would return
			// the same battles.
			if (deletedBattles.isNotEmpty()) {
				battles.filter { it.id !in deletedBattles }
			} else {
				battles
			}
		}

	/**
	 * Unlike getBattles, this does not filter out battles deleted on the device.
	 */
	suspend fun getBattlesPaginated(userId: String, page: Int): Result<BattlePaginatedEntity> =
		runCatching {
			battleRepository.getBattlesPaginated(userId, page)
		}

	suspend fun getBattle(userId: String, battleId: String): Result<BattleEntity> =
		runCatching {
			battleRepository.getBattle(userId, battleId)
		}

	suspend fun updateBattle(userId: String, battleId: String, state: String): Result<Unit> =
		runCatching {
			battleRepository.updateBattle(userId, battleId, state)
		}

	suspend fun deleteBattle(playerId: String, battleId: String): Result<Unit> =
		runCatching {
			// Ids are appended without a duplicate check, so deleting a battle twice stores its id
			// twice; the filter in getBattles still removes it.
			val deletedBattles = localDataSource.getDeletedBattles().first().toMutableList()
				.apply {
					add(battleId)
				}
			localDataSource.setDeletedBattles(deletedBattles)
		}

	suspend fun getOnGoingBattles(userId: String): Result<List<BattleEntity>> = runCatching {
		battleRepository.getOnGoingBattles(userId)
	}

	suspend fun createDuel(
		userId: String,
		battleId: String,
		opponentId: String,
		word: String,
		maxAttempts: Int
	): Result<BattleEntity.DualEntity> = runCatching {
		battleRepository.createDuel(userId, battleId, opponentId, word, maxAttempts)
	}

	suspend fun getDuels(userId: String, opponentId: String): Result<List<BattleEntity.DualEntity>> =
		runCatching {
			battleRepository.getDuels(userId, opponentId)
		}

	suspend fun getDuelsPaginated(
		userId: String,
		opponentId: String,
		page: Int
	): Result<DuelsPaginatedEntity> =
		runCatching {
			battleRepository.getDuelsPaginated(userId, opponentId, page)
		}

	suspend fun getDuel(
		userId: String,
		opponentId: String,
		duelId: String
	): Result<BattleEntity.DualEntity> =
		runCatching {
			battleRepository.getDuel(userId, opponentId, duelId)
		}

	/**
	 * The Result is discarded, so a repository failure is swallowed and the caller gets no signal
	 * of it.
	 */
	suspend fun deleteDuel(userId: String, opponentId: String, duelId: String) {
		runCatching {
			battleRepository.deleteDuel(userId, opponentId, duelId)
		}
	}

	suspend fun sendDuelScore(
		playerId: String, battleId: String, duelId: String, attempt: Int,
		grid: String, gameDuration: Long, status: String,
	): Result<Unit> =
		runCatching {
			// Integer division by 1000 truncates, so 65999 becomes 65.
			val duration = gameDuration / 1000
			// The repository takes status before duration and grid, which is a different order
			// from this method's parameters.
			battleRepository.sendDuelScore(playerId, battleId, duelId, attempt, status, duration, grid)
		}

	suspend fun addToBattleQueue(userId: String): Result<Unit> = runCatching {
		battleRepository.addToBattleQueue(userId)
	}

	/**
	 * A success can still hold null, so callers must check the value as well as the Result.
	 */
	suspend fun getDuelState(language: LanguageRepositoryImpl.SutomLanguage): Result<GameState?> = runCatching {
		battleRepository.getDuelState(language)
	}
}
