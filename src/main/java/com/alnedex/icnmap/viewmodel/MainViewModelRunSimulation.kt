/*
 * Moves a simulation marker node by node along a precomputed path, as an extension on
 * MainViewModel. For each node in list, it publishes the remaining time and distance, switches
 * floors when needed, animates the marker toward the node, and removes the node from
 * _bestPathTempList and tempList. A jump from firstNode to lastNode is handled once, guarded by
 * alreadyMove. While that jump runs, cantStop and _disableStop block stopping. alreadyMove,
 * cantStop, tempList and animator are shared with the caller by reference, so changes made here
 * stay after the loop ends.
 */
package com.alnedex.icnmap.viewmodel

import android.animation.ValueAnimator

import com.google.android.gms.maps.model.LatLng
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.TerminalMove
import com.alnedex.icnmap.utils.intToSimpleFloor
import com.alnedex.navisdk.dijkstra.data.PathNode
import com.alnedex.navisdk.utils.NaviUtil
import com.alnedex.navisdk.utils.isPointInRectangle

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

suspend fun MainViewModel.runSimulationLoop(
    list: List<PathNode>,
    alreadyMove: Ref.BooleanRef,
    firstNode: PathNode?,
    cantStop: Ref.BooleanRef,
    lastNode: PathNode?,
    tempList: MutableList<PathNode>,
    terminalMoveNodeList: List<Int>,
    animator: ValueAnimator,
    onBack: () -> Unit
) {
    try {
        // The distance from the marker to the node is measured before the animation starts, and
        // the pause branch compares it with a fresh measurement.
        var dist = 0.0
        var index = 0
        while (index < list.size) {
            val node = list[index]
            logDebug("simulation node: ${node.id}")
            logDebug("list index: $index")
            _simulationLeftTime.value = node.remainingTime
            _simulationLeftDistance.value = node.remainingDistance
            // A cleared marker ends the loop, after this node's remaining time and distance have
            // already been published.
            if (_simulationMarker == null) break

            // This branch runs only when the node matches firstNode, is not the first entry, and
            // no terminal move is running or has been done. The node just before it picks the
            // terminal move, and T1toT2 is used when no move is found.
            if (!_isMovingTerminal.value && !alreadyMove.element && index > 0 && node.id == firstNode?.id) {
                cantStop.element = true
                _disableStop.value = true
                val terminalNode = list[index - 1]
                val move = MapUtil.findMoveByNodeId(terminalNode.id, _shuttleNodeList) ?: TerminalMove.T1toT2
                _terminalMove = move
                _isMovingTerminal.value = true
                // The marker stays in place for three seconds, then jumps straight to lastNode
                // without animating.
                delay(3000L)

                if (lastNode != null) {
                    val gLatLng = LatLng(lastNode.point.latitude, lastNode.point.longitude)
                    _simulationMarker!!.position = gLatLng
                    updateMyCameraPosition(gLatLng)
                    _currentSimulationNode.value = lastNode
                    _currentSimulationNodeIndex.value = lastNode.index

                    // Removes every _bestPathTempList entry up to and including lastNode; nothing
                    // is removed if lastNode is absent.
                    val secondLastIndex = _bestPathTempList.indexOfFirst { it.id == lastNode.id }
                    if (secondLastIndex >= 0) {
                        repeat(secondLastIndex + 1) {
                            if (_bestPathTempList.isNotEmpty()) {
                                _bestPathTempList.removeAt(0)
                            }
                        }
                    }

                    val tempListLastIndex = tempList.indexOfFirst { it.id == lastNode.id }
                    // Example: tempList ids [a, b, c, d] with lastNode c give index 2, so a, b and
                    // c are cleared, leaving [d]. If lastNode is the final entry, the list is kept
                    // as it is.
                    if (tempListLastIndex >= 0 && tempListLastIndex < tempList.size - 1) {
                        tempList.subList(0, tempListLastIndex + 1).clear()
                    }

                    alreadyMove.element = true
                    // Resume the simulation from the node reached after the terminal move
                    index = list.indexOfFirst { it.id == lastNode.id }
                }
                _isMovingTerminal.value = false
                _disableStop.value = false
                cantStop.element = false
                // index is not incremented, so the next pass handles the node at lastNode's
                // position, and alreadyMove keeps this branch from running again.
                continue
            }

            // Type 1 nodes on another floor switch the shown floor and pause for two seconds,
            // unless they are listed in terminalMoveNodeList.
            if (node.type == 1 && node.floor != _showingFloor.value.toInt() && !terminalMoveNodeList.contains(node.id)) {
                setFloor(node.floor)
                _disableStop.value = true
                delay(1000 * 2)
            }

            val ndIndex = tempList.indexOfFirst { it.id == node.id }
            // The current node moves forward only when this node is in tempList and has a
            // successor there. The successor becomes current, its index minus one is published,
            // and the visited node is removed.
            if (ndIndex >= 0 && ndIndex < tempList.size - 1) {

                // Types 3, 4 and 5 each show a different toast with the node's floor; other types
                // show none.
                when (node.type) {
                    3 ->  sendEvent(
                        MainEvent.ToastOnOff(
                            isShow = true,
                            msg = R.string.toast_move_stair,
                            floor = intToSimpleFloor(node.floor)
                        )
                    )
                    4 -> sendEvent(
                        MainEvent.ToastOnOff(
                            isShow = true,
                            msg = R.string.toast_move_escalator,
                            floor = intToSimpleFloor(node.floor)
                        )
                    )
                    5 -> sendEvent(
                        MainEvent.ToastOnOff(
                            isShow = true,
                            msg = R.string.toast_move_elevator,
                            floor = intToSimpleFloor(node.floor)
                        )
                    )
                }
                _currentSimulationNode.value =
                    tempList[ndIndex + 1] // Set current simulation node
                _currentSimulationNodeIndex.value = _currentSimulationNode.value!!.index - 1

                tempList.removeAt(ndIndex)
            }

            dist = NaviUtil.gpsDistance2D(
                _simulationMarker!!.position,
                LatLng(node.point.latitude, node.point.longitude)
            )
            // The animation time in milliseconds is distance × 40 × _simulationSpeed, so a
            // distance of 10 at speed 1.5 gives 600 ms.
            val evaluation = dist.times(40)

            updateMarkerLocation(
                animator = animator, position = LatLng(
                    node.point.latitude,
                    node.point.longitude
                ), marker = _simulationMarker!!, duration = ((evaluation.times(_simulationSpeed.value)).toLong())
            )

            val animationTime = evaluation.times(_simulationSpeed.value).toLong()
            // Waiting for the whole animation keeps the next node from starting while the marker
            // is still moving.
            delay(animationTime)

            // 위치 보정 처리
            val checkFloor = isPointInRectangle(node.point.latitude, node.point.longitude)
            if (checkFloor != 0 && _simulateLocation.value != checkFloor) {
                _simulateLocation.value = checkFloor
            }

            // 애니메이션 중단 및 거리 계산
            if (!animator.isPaused || _simulationMarker == null) {
                // When not paused, the whole leg distance is subtracted, clamped at zero.
                _simulationLeftDistance.value = (_simulationLeftDistance.value - dist).coerceAtLeast(0.0)
                animator.removeAllUpdateListeners()

                if (_bestPathTempList.isNotEmpty()) {
                    _bestPathTempList.removeAt(0)
                }

                // After the last node, that node becomes current, simulation mode is turned off
                // and the leftover path state is cleared.
                if (index == list.size - 1) {
                    _currentSimulationNode.value = list.lastOrNull()
                    _currentSimulationNodeIndex.value = _currentSimulationNode.value!!.index
                    sendEvent(MainEvent.SetIsSimulation(false))
                    _bestPathTempList.clear()
                    _disableStop.value = false
                    clearLeftSimulation()
                    _isMovingTerminal.value = false
                }
            } else {
                // When paused, only the distance actually travelled (the earlier distance minus
                // what remains) is subtracted, and then the loop ends.
                val tempEvaluation = dist - NaviUtil.gpsDistance2D(
                    _simulationMarker!!.position,
                    LatLng(node.point.latitude, node.point.longitude)
                )
                if (tempEvaluation > 0) {
                    _simulationLeftDistance.value = (_simulationLeftDistance.value - tempEvaluation).coerceAtLeast(0.0)
                }
                break
            }
            index++
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops without calling onBack.
        throw e
    } catch (e: Exception) {
        onBack() // 예외 발생 시 onBack 호출
    } finally {
        // Map scrolling is turned back on however the loop exits.
        myMap.uiSettings.isScrollGesturesEnabled = true
    }
}
