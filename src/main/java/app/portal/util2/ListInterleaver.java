/*
 * Reorders hot-search items so the first and second halves of the list alternate.
 * splitAndInterleave puts the first size/2 items in a left list and the rest in a right list.
 * mergeAlternating then places one right item after each left item, printing both halves and each
 * insertion to standard output. createIndexArray and interleaveArray perform a similar interleave
 * on plain int index arrays.
 */
package app.portal.util2;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;

import java.util.ArrayList;
import java.util.List;

public class ListInterleaver {

    /**
     * Size 5 example: left gets items 0 and 1, right gets items 2, 3 and 4. Both parity branches
     * are identical, so only the i >= size/2 test picks the half.
     */
    public static List<BeanHotSeach> splitAndInterleave(List<BeanHotSeach> data) {
        int leftCount=0;//表示第一列
        int size=data.size();
        int rightCount=size/2;

        List<BeanHotSeach> left_data = new ArrayList<BeanHotSeach>();
        List<BeanHotSeach> riget_data = new ArrayList<BeanHotSeach>();
        // 前半部分放入左列, 后半部分放入右列
        for(int i=0;i<size;i++){
            if(i%2==0){
                if(i>=(size/2)){
                    rightCount++;
                    riget_data.add(data.get(rightCount-1));
                    continue;
                }
                leftCount++;
                left_data.add(data.get(leftCount-1));
            }else{
                if(i>=(size/2)){
                    rightCount++;
                    riget_data.add(data.get(rightCount-1));
                    continue;
                }
                leftCount++;
                left_data.add(data.get(leftCount-1));
            }
        }
        return mergeAlternating(left_data, riget_data);
    }
    /**
     * Expects right to be as long as left or one longer, as splitAndInterleave produces. Left
     * index i puts right[i] at position 2i+1, and the last left item may also get the final right
     * item after it. For example, left [A,B] with right [C,D,E] gives A,C,B,D,E.
     */
    public static List<BeanHotSeach> mergeAlternating(List<BeanHotSeach> left_data, List<BeanHotSeach> riget_data) {
        System.out.println("==========left_data=========");
        for (BeanHotSeach seach:left_data){
            System.out.println( seach.name) ;
        }
         System.out.println("============right_data===========");
        for (BeanHotSeach seach:riget_data){
            System.out.println( seach.name) ;
        }
        List<BeanHotSeach>shibai=new ArrayList<BeanHotSeach>();
        shibai.addAll(left_data);
        // With no left items the loop never runs, so the right items are copied here instead.
        if (left_data.isEmpty()) {
            shibai.addAll(riget_data);
        }
        int shibaiCount=0;
        for(int i=0;i<left_data.size();i++){
            shibaiCount++;
            if (i<riget_data.size()-1) {
                shibai.add(i+shibaiCount,riget_data.get(i));
                System.out.println("第"+(i+shibaiCount)+"位置插入"+riget_data.get(i).name);
                if ((i==left_data.size()-1)&&(riget_data.size()>left_data.size())){
                    System.out.println("第"+(i+shibaiCount+1)+"位置插入"+riget_data.get(riget_data.size()-1).name);
                    shibai.add(i+shibaiCount+1,riget_data.get(riget_data.size()-1));
                }
            }else{
                shibai.add(i+shibaiCount,riget_data.get(riget_data.size()-1));
                System.out.println("第"+(i+shibaiCount)+"位置插入"+riget_data.get(riget_data.size()-1).name);
            }
        }
        System.out.println("重组new_data="+shibai);
        return shibai;
    }

    // 创建一个列表，存储0到size-1的整数
    public static int[] createIndexArray(int size) {
        // Size 4 gives [0,1,2,3]; size 0 gives an empty array.
        int[] indexArray = new int[size];
        for (int i = 0; i < size; i++) {
            indexArray[i] = i;
        }
        return indexArray;
    }

    // 将前半部分的元素与后半部分的下标交错排列
    public static int[] interleaveArray(int[] indexArray) {
        // Values from the first size-middle slots go to even positions, and the index
        // i+size-middle goes to odd ones. For [0,1,2,3,4], middle is 2 and the result is
        // 0,3,1,4,2. Odd slots hold the computed index itself, not indexArray's value there.
        int size = indexArray.length;
        int middle = size / 2;
        int[] interleavedArray = new int[size];

        for (int i = 0; i < size - middle; i++) {
            interleavedArray[i * 2] = indexArray[i];
            if (i * 2 + 1 < interleavedArray.length) {
                interleavedArray[i * 2 + 1] = i + size - middle;
            }
        }
        // Prints comma-separated with no trailing newline.
        for(int i=0;i<indexArray.length;i++) {
            System.out.print(interleavedArray[i] + ",");
        }
        return interleavedArray;
    }

}
