/*
 * Tracks terminal movement while path nodes are followed and exposes the state as read-only flows
 * for the UI. init must supply the repository before getNode or onCurrentNodeChanged runs, because
 * every node lookup goes through it. Each new current node is compared with the node stored from
 * the previous call, and clear restores the starting state.
 */
package com.alnedex.icnmap.ui.screen.realtime

import androidx.lifecycle.ViewModel

import com.alnedex.icnmap.R
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.dijkstra.data.PathNode

import java.math.BigInteger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RealTimeViewModel : ViewModel() {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mainRepository: MainRepository

    fun init(repository: MainRepository) {
        mainRepository = repository
    }

    // 이동 제어
    private val _isTerminalMoving: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Holds a string resource id, not text. Nothing in this class changes it except clear.
     */
    private val _terminalMoveText: MutableStateFlow<Int> = MutableStateFlow(R.string.toast_moving_to_t1)
    private val _preTerminalMovingNode: MutableStateFlow<PathNode> = MutableStateFlow(PathNode.init)

    val isTerminalMoving: StateFlow<Boolean> = _isTerminalMoving
    val terminalMoveText: StateFlow<Int> = _terminalMoveText
    val preTerminalMovingNode: StateFlow<PathNode> = _preTerminalMovingNode

    fun getNode(nodeId: BigInteger): Node? {
        return mainRepository.getNode(nodeId)
    }

    fun setIsTerminalMoving(isMoving: Boolean) {
        _isTerminalMoving.value = isMoving
    }

    fun onCurrentNodeChanged(
        currentNode: PathNode?,
        terminalNodeList: List<Int>,
        isTerminalNode: (PathNode) -> Unit = {},
    ) {
        currentNode?.let { node ->
            // 터미널 이동 로직에서 사용하는 노드인지 확인
            if (terminalNodeList.any { it == node.id.toInt() }) {
                setIsTerminalMoving(true)
                val preTerminalNode = getNode(_preTerminalMovingNode.value.id.toBigInteger())
                val currentTerminalNode = getNode(node.id.toBigInteger())
                // Example: if the previous node is in building 1 and the current node is in
                // building 2, the flag ends false. If both are in the same building, it stays
                // true. If both lookups return null, the null building ids compare equal and the
                // flag stays true.
                if (preTerminalNode?.buildingId != currentTerminalNode?.buildingId) {
                    setIsTerminalMoving(false)
                }
                // The callback runs for every matching node, whatever the flag ends as.
                isTerminalNode(node)
            }
            // This is updated for every non-null node, matched or not, so the next call compares
            // against the latest node.
            _preTerminalMovingNode.value = node
        }
    }

    /**
     * Restores the same values the field initialisers start with.
     */
    fun clear() {
        _preTerminalMovingNode.value = PathNode.init
        _terminalMoveText.value = R.string.toast_moving_to_t1
        setIsTerminalMoving(false)
    }
}
