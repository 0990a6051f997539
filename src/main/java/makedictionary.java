import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes the file that jdictionary reads from a UTF-8 word list of "headword/kanji-kana/English"
 * lines: args[0] the list, args[1] the file. Each first character's lines are sorted and fill the
 * block between jdictionary's hKey and hnKey, each line repeated as often as fits, so that every
 * probe lands on a real line. Leftover bytes at the block's start stay zero.
 */
public class makedictionary{

  public static void main(String[] args) throws IOException{
    // the tables are built by jdictionary's constructor
    new jdictionary();

    Hashtable blocks = new Hashtable();
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(args[0]), "UTF-8"));
    String line;
    while((line = in.readLine()) != null){
      if(line.length() == 0)
	continue;
      Character first = new Character(line.charAt(0));
      if(jdictionary.hnKey.get(first) == null || jdictionary.hKey.get(first) == null)
	throw new IOException("no block for " + line);
      Vector lines = (Vector)blocks.get(first);
      if(lines == null){
	lines = new Vector();
	blocks.put(first, lines);
      }
      lines.addElement(line + "\n");
    }
    in.close();

    int size = 0;
    for(Enumeration e = jdictionary.hnKey.elements(); e.hasMoreElements();)
      size = Math.max(size, ((Integer)e.nextElement()).intValue() + 1);
    byte[] file = new byte[size];

    for(Enumeration e = blocks.keys(); e.hasMoreElements();){
      Character first = (Character)e.nextElement();
      Vector lines = (Vector)blocks.get(first);
      // lines sort as their headwords do, since '/' is below every kana
      Collections.sort(lines);
      int start = ((Integer)jdictionary.hKey.get(first)).intValue();
      int end = ((Integer)jdictionary.hnKey.get(first)).intValue() + 1;
      int all = 0;
      for(int l = 0; l < lines.size(); l++)
	all += ((String)lines.elementAt(l)).length()*2;
      int times = (end - start)/all;
      if(times == 0)
	throw new IOException("lines too long for the block of " + first);
      int pos = end - times*all;
      for(int l = 0; l < lines.size(); l++){
	byte[] bytes = ((String)lines.elementAt(l)).getBytes("UTF-16LE");
	for(int t = 0; t < times; t++){
	  System.arraycopy(bytes, 0, file, pos, bytes.length);
	  pos += bytes.length;
	}
      }
    }

    FileOutputStream out = new FileOutputStream(args[1]);
    out.write(file);
    out.close();
  }
}
