/*
 * Formats money strings for display and prints examples of java.text.DecimalFormat patterns.
 * formatMoney splits the integer part into groups of three with commas, pads the fraction to at
 * least two digits and drops further trailing zeros. When the input has a comma after its first
 * character, formatMoney first passes it to stripCommas, which removes the commas and pads the
 * decimals. The two example methods share one static DecimalFormat, so each applyPattern call
 * changes the pattern that later calls use.
 */
package com.obmeza.lantanex.util;

import android.util.Log;

import java.text.DecimalFormat;

public class MoneyFormatter {
	private static DecimalFormat decimalFormat=new DecimalFormat();
	public static void printFormatExamples(){
        System.out.println("格式化之前的数字: " + 1234.56789);
        
        //例1
        decimalFormat.applyPattern("0.0");
        System.out.println("采用style: 0.0"
                            +"格式化之后: "+decimalFormat.format(1234.56789));
                              
        //例2
        System.out.println("采用style: 00000.000 kg"
                            +"格式化之后: "+decimalFormat.format(1234.56789));
        
        //例3
        decimalFormat.applyPattern("##000.000 kg");
        System.out.println("采用style: ##000.000 kg"
                            +"格式化之后: "+decimalFormat.format(1234.56789));
        
        //例4
        decimalFormat.applyPattern("-000.000");
        System.out.println("采用style: -000.000"
                            +"格式化之后: "+decimalFormat.format(1234.56789));
        
        //例5
        decimalFormat.applyPattern("-0,000.0#");
        System.out.println("采用style: -0,000.0#"
                            +"格式化之后: "+decimalFormat.format(1234.56789));
        
        //例6
        decimalFormat.applyPattern("0.00E000");
        System.out.println("采用style: 0.00E000"
                            +"格式化之后: "+decimalFormat.format(1234.56789));
        
        //例7
        decimalFormat.applyPattern("0.00%");
        System.out.println("采用style: 0.00%"
                            +"格式化之后: "+decimalFormat.format(1234.56789));
        
        //例8
        DecimalFormat decimalFormat=new DecimalFormat("0.00%");//构造方法的字符格式这里
		System.out.println("采用style: 0.00%"
                            +"格式化之后: "+decimalFormat.format(1234.56789));
	}
	public static void logFormatExample(){
		// The shared formatter keeps this pattern after the method returns.
		decimalFormat.applyPattern("000.000");
		Log.d("testFromat", "采用style: 000.000"
                            +"格式化之后: "+decimalFormat.format(20000.00));
	}
	// 格式化金额，如：23456.12输出成23,456.12
    public static String formatMoney(String stramount)
    {
      //局部变量   
      //buffer 输出结果，整数部分每三位用逗点断开
        String str="";	
       StringBuffer buffer = new StringBuffer(str);
           // For null, empty or the literal "null", this block is skipped. For "" the padding step
           // below appends "0", but the trimming loop stops before index 0, so the method still
           // returns "".
           if((stramount != null) && !(stramount.equals("")) && stramount.length()>0 && !stramount.equals("null"))
           {
           //整理输入数值,处理类似 处理10,000,000.00 这样的原始数据
           if(stramount.lastIndexOf(",")>0){
              stramount=stripCommas(stramount);   //去掉逗点
           } 
           //精度处理
           if(stramount.indexOf(".")<0){                
                stramount = stramount + ".00";
                  //整数后面加小数是.00
           }
           int point = stramount.indexOf(".");
           //先细分左边的整数,然后细分小数
          //判断第一是否是负数
           			if(stramount.substring(0,1).equals("-")){
           				stramount=stramount.substring(1);
           				buffer.append("-");
           				point = stramount.indexOf(".");
           			}
                    int offset;
                    // When the integer part has fewer than three digits it is written whole here,
                    // and the grouping loop is skipped because point>=3 fails.
                    if(point<3){
                       buffer.append(stramount.substring(0,point));
                      offset=1;  //整数部分少于三位
                    } else {
                      offset=0;
                    }
                    
                    
                   // num counts the three-digit groups. For "10000000.00", point=8 gives num=2,
                   // and the loop writes "10", then ",000", then ",000".
                   int num=0;
                    if(point%3==0){
                       num=(point/3)+offset;  //按三位分段
                       
                    }else{
                       num=(point-point%3)/3+offset;              
                    } 
                    if(num>0 && point>=3){ //大于0才去细分,
                       for(int kk=num;kk>0;kk--){ 
                         if(kk==num){ //添加第一段整数
                           buffer.append(stramount.substring(0,point-(kk*3)));
                         }                                      
                         // This check skips the comma when the leading segment is empty, which
                         // happens when the digit count is a multiple of three. For "123456.00",
                         // kk=2 writes "" and then "123", with no comma in front.
                         if(point-kk*3>0){buffer.append(",");}  //段前加分割符
                         //从末尾开始分割
                         if(kk>=1){ //从右边开始处理
                             buffer.append(stramount.substring(point-(kk*3), point-(kk-1)*3));
                         } 
                       }//结束for
                    }
                    //添加小数部分
                    buffer.append(stramount.substring(point));
           }
                
            // 最后判断粘贴过来过来进来的数字小数如果不够2位则加以补齐处理
            if(stramount != null && stramount.length()-stramount.lastIndexOf(".")<3){
            buffer.append("0");   
            }
           // 删除小数点后的无效零
            int start =buffer.toString().indexOf(".");
            start=start+2; //至少保留两位小数
            int count=buffer.toString().length();
            char chararray[]=buffer.toString().toCharArray();
            StringBuffer bufres =new StringBuffer();
                
            for(int n=count-1;n>0;n--){   
                if(n>start && Integer.parseInt(new Character(chararray[n]).toString())>0){ 
                   bufres.append(buffer.toString().substring(0,n+1));
                   break;
                 } else if(n==start && chararray[n] >= 0){ //其余小数为0，保留两位小数
                    bufres.append(buffer.toString().substring(0,n+1));
                   break;
                 }  
                 
            }
           return bufres.toString();
    }




/**
 * Removes grouping commas and normalises the decimals while keeping a leading minus in front.
 * Null, empty or "null" gives "0.00"; "1,234.5" gives "1234.50"; "1234" gives "1234.00".
 */
public static String stripCommas(String stramount){
StringBuffer buffer = new StringBuffer("");
String result;
if((stramount == null) || (stramount.equals("")) || stramount.length()<=0||stramount.equals("null")){   
        //处理没有值的情况
        buffer.append("0.00"); 
        result=buffer.toString();
          return result;
}    
//整理输入数值
if(stramount.substring(0,1).equals("-")){
    //判断第一是否是负数
    stramount=stramount.substring(1);
    buffer.append("-");
}

String atoms[]=stramount.split(",");
int i;
if(stramount.lastIndexOf(",")>0){
  //去掉逗点
    for(i=0;i<atoms.length;i++){
        buffer.append(atoms[i]);
    }
} 
if(stramount.lastIndexOf(",")<0){
    //处理没有逗点的情况
    buffer.append(stramount);
}
if(stramount.lastIndexOf(".")<0){
    //处理没有小数点的情况
    buffer.append(".00");
}
// 最后判断粘贴过来过来进来的数字小数如果不够2位则加以补齐处理
if(stramount.lastIndexOf(".")>=0&&stramount.length()-stramount.lastIndexOf(".")<3&&!"0".equals(stramount)){  
    buffer.append("0");
}
result=buffer.toString(); 
return result;
}


}
