/*
 * Stand-in for commons-net's DefaultFTPFileEntryParserFactory under the shrunk name the app uses
 * (h8.c_2): the real factory, which picks the listing parser from the server's system type.
 */
package h8;

import org.apache.commons.net.ftp.parser.DefaultFTPFileEntryParserFactory;

public class c_2 extends DefaultFTPFileEntryParserFactory {
}
