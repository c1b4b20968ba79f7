/*
 * Copies field values from a transmitter onto a receiver by reflection, pairing the two classes'
 * own declared fields by position, not by name. A value is copied only when it is non-null and its
 * transmitter field name is not excluded, so nulls never overwrite the receiver. The receiver is
 * changed in place and returned.
 */
package com.symetia.whisper.util;

import java.lang.reflect.Field;
import java.util.List;

public class CopyValues {

    public Object copy(Object receiver, Object transmitter, List<String> exclusions) throws Exception{


        Class tempClass = transmitter.getClass();
        Class finalClass = receiver.getClass();

        // properties of the transmitter
        Field[] fields = tempClass.getDeclaredFields();
        // properties of the receiver
        Field[] fields1 = finalClass.getDeclaredFields();

        // fields are matched by position; the first declared field is skipped
        for (int j = 1; j < fields1.length; j++) {
        	// setAccessible allows private fields to be read and written.
        	fields1[j].setAccessible(true);
        	fields[j].setAccessible(true);

            if((fields[j].get(transmitter) != null) &&
            		(!exclusions.contains(fields[j].getName()))) {
            	try {
                Object value =
                        fields[j].get(transmitter);

                    fields1[j].set(receiver, value);
                    
	              } catch(Exception ex){
	                  // A failed set, such as a type mismatch between paired fields, is printed,
	                  // and the remaining fields are still copied.
	                  ex.printStackTrace();
                  }
            }

        }

        return receiver;
			
	}
}
