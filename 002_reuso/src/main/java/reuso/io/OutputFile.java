/*
 * Writes text lines to a file through a BufferedWriter opened in the constructor, which creates
 * the file or truncates it. putLine adds each line ending in '\n', and cleanup closes the writer,
 * which also flushes the buffered text. Write and close failures are printed and not rethrown.
 */
package reuso.io;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class OutputFile {

    private BufferedWriter out;

    public OutputFile(String fname) throws Exception {
        try {
            out = new BufferedWriter(new FileWriter(fname));
        } catch (FileNotFoundException e) {
            System.err.println("Arquivo não encontrado: '" + fname + "'");
            throw e;
        } catch (Exception e) {
            try {
                if (out != null) out.close();
            } catch (IOException e2) {
                System.err.println("in.close() sem sucesso");
            }
            throw e;
        }
    }
    
    public void putLine(String s)
    {
        try {
            // Always ends the line with '\n', whatever the platform's line separator.
            out.write(s+"\n");
        } catch (IOException e) {
            System.err.println("write() sem sucesso");
        }
    }    


    public void cleanup() {
        try {
            out.close();
        } catch (IOException e2) {
            System.err.println("out.close() sem sucesso");
        }
    }

}
