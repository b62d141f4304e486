/*
 * Checks whether the loaded map graph reproduces the map-data cell count stored in DBData. It
 * finds where each node's neighbours start in the flat neighbour list and snaps node positions to
 * integer grid cells. It rewrites the layer codes of nodes joined across layers, then draws every
 * same-layer link cell by cell into a layer/x/y grid, numbering each newly touched cell. The cell
 * count plus one is compared with Num_MapDataID. The node and link arrays must already be loaded,
 * since the method reads them and writes the index, grid and count fields of DBData.
 */
package com.alnedex.database;

import android.util.Log;

import com.alnedex.data.DBData;

public class DBIPSTest {

	public static boolean isIPSDBsMatching(final DBData dbData){

		dbData.NodeID2MapDataID = new int[dbData.Num_Node];
		dbData.StartID_LinkInfor = new int[dbData.Num_Node];

		// Per node: layer code, grid column, grid row; row 0 stays unused because node IDs start
		// at 1.
		int[][] Node_LayerGridxy = new int[dbData.Num_Node][3]; // NodeID > Node_LayerGridxy

		int Num_Links = 0;
		// Starting at 1 and adding 1 after the loop gives each dimension room for its highest
		// index, with a size of at least 2.
		dbData.Num_GridL = dbData.Num_GridX = dbData.Num_GridY = 1;

		for (int nodeId_src = 1; nodeId_src < dbData.Num_Node; nodeId_src++){

			// Running total of earlier nodes' connection counts, so node n's neighbours start at
			// ID_NodeConnected[StartID_LinkInfor[n]].
			dbData.StartID_LinkInfor[nodeId_src] = Num_Links;
			for (int link = 0; link < dbData.Num_NodeConnected[nodeId_src]; link++)
				Num_Links++;

			// layer type 60999 is rewritten into the 50000-based layer range
			if(dbData.Node_Layer[nodeId_src]/1000 == 60999)
				dbData.Node_Layer[nodeId_src] = ((50000+dbData.Node_Layer[nodeId_src]%1000)*1000 + dbData.Node_Layer[nodeId_src]%1000);

			Node_LayerGridxy[nodeId_src][0] = dbData.Node_Layer[nodeId_src];
			// Rounds to the nearest cell for non-negative positions: 7.4 with dx_Grid 2 gives
			// 3.7+0.5=4.2, so cell 4.
			Node_LayerGridxy[nodeId_src][1] = (int) (dbData.Node_PositionXY[nodeId_src][0]/dbData.dx_Grid + 0.5f);
			Node_LayerGridxy[nodeId_src][2] = (int) (dbData.Node_PositionXY[nodeId_src][1]/dbData.dx_Grid + 0.5f);

			// The layer index is the layer code modulo 1000.
			if(dbData.Num_GridL < (dbData.Node_Layer[nodeId_src]%1000)) dbData.Num_GridL = (dbData.Node_Layer[nodeId_src]%1000);
			if(dbData.Num_GridX < Node_LayerGridxy[nodeId_src][1]) dbData.Num_GridX = Node_LayerGridxy[nodeId_src][1];
			if(dbData.Num_GridY < Node_LayerGridxy[nodeId_src][2]) dbData.Num_GridY = Node_LayerGridxy[nodeId_src][2];
		}
		dbData.Num_GridL++; dbData.Num_GridX++; dbData.Num_GridY++;

		dbData.Num_LinkInfor = Num_Links;

		Num_Links = 0;
		for (int i = 1; i < dbData.Num_Node; i++)
			Num_Links += dbData.Num_NodeConnected[i];
		Log.d("isIPSDBsMatching ", " Num_Links = " + Num_Links);
		// Each link is listed under both of its nodes, so the sum is halved; LinksCon keeps each
		// link once, with the smaller node ID first.
		Num_Links = Num_Links/2;
		Log.d("isIPSDBsMatching ", " dbData.Num_Node = " + dbData.Num_Node);
		Log.d("isIPSDBsMatching ", " Num_Links = " + Num_Links);

		int[][] LinksCon = new int[Num_Links][2];

		int link_i = 0;
		for (int nodeId_src = 1; nodeId_src < dbData.Num_Node; nodeId_src++){
			for (int link = 0; link < dbData.Num_NodeConnected[nodeId_src]; link++){

				if(nodeId_src < dbData.ID_NodeConnected[dbData.StartID_LinkInfor[nodeId_src] + link]){

					int nodeId_des = dbData.ID_NodeConnected[dbData.StartID_LinkInfor[nodeId_src] + link];
					// When a link joins two layers, each end's code is rebuilt as type*1000000 +
					// other layer*1000 + own layer, unless its ten-millions digit is 5; for
					// example, source code 1234005 linked to layer 7 becomes 1007005.
					if((Node_LayerGridxy[nodeId_src][0] % 1000) != (Node_LayerGridxy[nodeId_des][0] % 1000)){
						int typeLayer_src = Node_LayerGridxy[nodeId_src][0]/1000000;
						int src = Node_LayerGridxy[nodeId_src][0] % 1000;
						int des = Node_LayerGridxy[nodeId_des][0] % 1000;
						if((Node_LayerGridxy[nodeId_src][0]/10000000)%10 != 5){
							dbData.Node_Layer[nodeId_src] = Node_LayerGridxy[nodeId_src][0] =
									typeLayer_src*1000000 + des*1000 + src;
						}

						int typeLayer_des = Node_LayerGridxy[nodeId_des][0]/1000000;
						des = Node_LayerGridxy[nodeId_des][0] % 1000;
						src = Node_LayerGridxy[nodeId_src][0] % 1000;
						if((Node_LayerGridxy[nodeId_des][0]/10000000)%10 != 5){
							dbData.Node_Layer[nodeId_des] = Node_LayerGridxy[nodeId_des][0] =
									typeLayer_des*1000000 + src*1000 + des;
						}
					}

					LinksCon[link_i][0] = nodeId_src; LinksCon[link_i][1] = dbData.ID_NodeConnected[dbData.StartID_LinkInfor[nodeId_src] + link];
					link_i++;
				}
			}
		}

		// step 0
		dbData.Grid2ID = new int[dbData.Num_GridL][dbData.Num_GridX][dbData.Num_GridY];

		for (int i = 0; i < dbData.Num_GridL; i++)
			for (int j = 0; j < dbData.Num_GridX; j++)
				for (int k = 0; k < dbData.Num_GridY; k++)
					dbData.Grid2ID[i][j][k] = 0;

		// step 1
		int Node_i = 0, Node_j = 0, dxInt2 = 0, dyInt2 = 0, LInt = 0;
		int WInt = 0;

		int MapDataID = 0;
		// Each same-layer link is drawn by stepping one cell along its longer axis and rounding
		// the other; a link from (0,0) to (4,2) marks (0,0),(1,1),(2,1),(3,2),(4,2). A cell shared
		// by several links keeps the number from its first visit, and numbers start at 1.
		for(int i = 0; i < link_i; i++){

			Node_i = LinksCon[i][0];
			Node_j = LinksCon[i][1];

			LInt = Node_LayerGridxy[Node_i][0] % 1000;
			if( LInt == (Node_LayerGridxy[Node_j][0] % 1000) ){

				int sx = Node_LayerGridxy[Node_i][1];
				int sy = Node_LayerGridxy[Node_i][2];
				int ex = Node_LayerGridxy[Node_j][1];
				int ey = Node_LayerGridxy[Node_j][2];
				dxInt2 = ex - sx;
				dyInt2 = ey - sy;

				int signDx = Integer.compare(dxInt2, 0);
				int signDy = Integer.compare(dyInt2, 0);

				dxInt2 = signDx*dxInt2;
				dyInt2 = signDy*dyInt2;

				if(Math.abs(dxInt2) >= Math.abs(dyInt2)){
					if(dxInt2 != 0){
						for(int temp = 0; temp <= dxInt2; temp++){
							int x = signDx*temp + sx;
							int y = (int) ((dyInt2*((float)temp)/((float)dxInt2) + 0.5f)*signDy) + sy;

							if(dbData.Grid2ID[LInt][x][y] == 0){
								WInt++;
								dbData.Grid2ID[LInt][x][y] = WInt;
							}
						}
					}
					else{
						// A link whose two ends fall in the same cell marks just that cell.
						if(dbData.Grid2ID[LInt][sx][sy] == 0){
							WInt++;
							dbData.Grid2ID[LInt][sx][sy] = WInt;
						}
					}
				}
				else{
					if(dyInt2 != 0){
						for(int temp = 0; temp <= dyInt2; temp++){
							int y = signDy*temp + sy;
							int x = (int) ((dxInt2*((float)temp)/((float)dyInt2) + 0.5f)*signDx) + sx;

							if(dbData.Grid2ID[LInt][x][y] == 0){
								WInt++;
								dbData.Grid2ID[LInt][x][y] = WInt;
							}
						}
					}
					else{
						if(dbData.Grid2ID[LInt][sx][sy] == 0){
							WInt++;
							dbData.Grid2ID[LInt][sx][sy] = WInt;
						}
					}
				}
				// Only updated after same-layer links, so it holds the last number handed out.
				MapDataID = WInt;
			}
		}

		// Adds one for the unused number 0, so three marked cells give 4.
		MapDataID++;
		// A stored count of 0 or 1 also passes.
		if(dbData.Num_MapDataID == MapDataID || dbData.Num_MapDataID <= 1){
			Log.d("isIPSDBsMatching", ">>>>> MapDataDB 1 & 2 are Matching : " + MapDataID + " , OK !!! <<<<<");
			return true;
		}
		else{
			Log.e("isIPSDBsMatching", ">>>>> MapDataDB 1 & 2 are NOT Matching !!! ( DB = "
					+ dbData.Num_MapDataID + " : Com = " + MapDataID + " )<<<<<");
			return false;
		}
	}
}
