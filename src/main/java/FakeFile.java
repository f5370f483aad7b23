public class FakeFile
{
	String name;
	byte [] buf;
	int readPos;

	public FakeFile(byte [] buf, String name)
	{
		this.buf = buf;
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int length()
	{
		return buf.length;
	}
	public void seekStart()
	{
		readPos = 0;
	}
	public int read()
	{
		// Java bytes are signed, so masking with 0xFF gives the unsigned 0..255; reading past the buffer end
		// throws.
		int i = buf[readPos++];
		i &= 0xFF;
		return i;
	}
}
