/*
 * Checks PathFinder's static carousel parsing and its gate-to-passenger table for each terminal
 * against fixed values.
 */
package com.eltevia.icairport.arrivalWelcome;

import static org.junit.Assert.assertEquals;

import com.eltevia.icairport.data.code.TerminalEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map's rules for where passengers go: carousel parsing and the gate-to-passenger table per terminal. */
@RunWith(RobolectricTestRunner.class)
public class PathFinderTest {

    @Test
    public void carouselDefaultsTo24ForEmptyOrDBelts() {
        // A null carousel and a "D" belt both fall back to 24, while a plain numeral is taken as
        // its number.
        assertEquals(24, PathFinder.parseCarousel(null, TerminalEnum.T1.getCode()));
        assertEquals(24, PathFinder.parseCarousel("D3", TerminalEnum.T1.getCode()));
        assertEquals(7, PathFinder.parseCarousel("7", TerminalEnum.T2.getCode()));
    }

    @Test
    public void gateIndexUsesEachTerminalsTable() {
        assertEquals(20, new PathFinder(TerminalEnum.T1.getCode()).getPassengerIndexForGate(12));
        // A gate missing from the T1 table gives -1, not an index.
        assertEquals(-1, new PathFinder(TerminalEnum.T1.getCode()).getPassengerIndexForGate(13));
        assertEquals(11, new PathFinder(TerminalEnum.T2.getCode()).getPassengerIndexForGate(232));
    }
}
