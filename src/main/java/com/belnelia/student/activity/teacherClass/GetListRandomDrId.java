/*
 * Builds an ordered list of 30 drawable resource ids, head01 to head30, and hands it to the
 * GetListRandom base class as soon as an instance is created.
 */
package com.belnelia.student.activity.teacherClass;

import com.belnelia.student.R;
import com.belnelia.utils.random.GetListRandom;

import java.util.ArrayList;

public class GetListRandomDrId extends GetListRandom<Integer>
{
	public GetListRandomDrId()
	{
		// The list is built and passed through setList during construction, so the base class
		// holds it before any of its other methods are called.
		setList(initData());
	}

	/**
	 * Builds a new list on each call; the position of each id matches its number less one, so
	 * head01 is at index 0 and head30 is at index 29.
	 */
	private ArrayList<Integer> initData()
	{
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(R.drawable.head01);
		list.add(R.drawable.head02);
		list.add(R.drawable.head03);
		list.add(R.drawable.head04);
		list.add(R.drawable.head05);
		list.add(R.drawable.head06);
		list.add(R.drawable.head07);
		list.add(R.drawable.head08);
		list.add(R.drawable.head09);
		list.add(R.drawable.head10);
		list.add(R.drawable.head11);
		list.add(R.drawable.head12);
		list.add(R.drawable.head13);
		list.add(R.drawable.head14);
		list.add(R.drawable.head15);
		list.add(R.drawable.head16);
		list.add(R.drawable.head17);
		list.add(R.drawable.head18);
		list.add(R.drawable.head19);
		list.add(R.drawable.head20);
		list.add(R.drawable.head21);
		list.add(R.drawable.head22);
		list.add(R.drawable.head23);
		list.add(R.drawable.head24);
		list.add(R.drawable.head25);
		list.add(R.drawable.head26);
		list.add(R.drawable.head27);
		list.add(R.drawable.head28);
		list.add(R.drawable.head29);
		list.add(R.drawable.head30);

		return list;
	}

}
