/*
 * Draws random elements from a list without replacement, removing each chosen one from the held
 * list.
 */
package com.belnelia.utils.random;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GetListRandom<T> {
	private ArrayList<T> mList = null;
	
	public GetListRandom(){
		mList = new ArrayList<T>();
	}
	
	/**
	 * 设置随机数原数组
	 */
	public void setList(ArrayList<T> list){
		// Keeps the caller's list itself, so getRandomNum shrinks that same list.
		mList = list;
	}
	
	/**
	 * 获取随机算法算出xx个数并返回
	 */
	public List<T> getRandomNum(int selected) {
		ArrayList<T> reList = new ArrayList<T>();
		int target = 0;
		int size = 0;
		Random random = new Random();
		// Both branches draw min(selected, size) items; size 4 with selected 2 picks nextInt(4),
		// then nextInt(3).
		if (mList.size() >= selected) {
			for (int j = 0; j < selected; j++) {
				target = random.nextInt(mList.size());
				reList.add(mList.get(target));
				mList.remove(target);
			}
		} else {
			size = mList.size();
			for (int j = 0; j < size; j++) {
				target = random.nextInt(mList.size());
				reList.add(mList.get(target));
				mList.remove(target);
			}
		}
		
		return reList;
	}
}
