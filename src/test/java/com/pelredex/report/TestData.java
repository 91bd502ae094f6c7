/*
 * Fixtures shared by the report tests: three orders for two customers with fixed values and dates,
 * text extraction from each PDF page, and compilation of relatorio.jrxml. It also provides Mockito
 * mocks for JPA attributes and for a current FacesContext, and a ServletOutputStream that forwards
 * to any OutputStream. A listing of temp files and open handles lets tests compare states before
 * and after an export to spot leftovers.
 */
package com.pelredex.report;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.persistence.metamodel.SingularAttribute;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Rows, a compiled report and the container's objects that the tests share.
 */
public final class TestData {

	private TestData() {
	}

	public static List<Pedido> pedidos() {
		// The first customer's two orders share one two-name contact list and the second customer
		// has one contact, which the sub-report test relies on.
		List<Contato> contatosAna = Arrays.asList(new Contato("Ana Lima"), new Contato("Rui Lima"));
		// The values add up to 1660.40 in all and 1570.50 for the first customer; fixed dates keep
		// the printed text predictable.
		return Arrays.asList(
				new Pedido("Ana", 101, new GregorianCalendar(2026, Calendar.JANUARY, 5).getTime(), new BigDecimal("1250.50"), contatosAna),
				new Pedido("Ana", 102, new GregorianCalendar(2026, Calendar.JANUARY, 6).getTime(), new BigDecimal("320.00"), contatosAna),
				new Pedido("Beto", 103, new GregorianCalendar(2026, Calendar.JANUARY, 7).getTime(), new BigDecimal("89.90"), Arrays.asList(new Contato("Beto Reis"))));
	}

	public static String pdfText(PdfReader reader) throws Exception {
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		StringBuilder texto = new StringBuilder();
		// PdfReader numbers pages from 1, and a newline between pages stops words on adjacent
		// pages from running together.
		for (int pagina = 1; pagina <= reader.getNumberOfPages(); pagina++) {
			texto.append(extractor.getTextFromPage(pagina)).append('\n');
		}
		return texto.toString();
	}

	/** Compiles src/test/resources/relatorio.jrxml (parameter EMPRESA, fields cliente and numero). */
	public static String compile(File pasta, String nome) throws Exception {
		// Creates the folder first, so callers can pass a path such as web/relatorios that does
		// not exist yet.
		pasta.mkdirs();
		File jasper = new File(pasta, nome + ".jasper");
		// Turning the resource URL into a File works only while test resources sit as plain files
		// on disk, not inside a jar.
		JasperCompileManager.compileReportToFile(new File(TestData.class.getResource("/relatorio.jrxml").toURI()).getPath(), jasper.getPath());
		return jasper.getPath();
	}

	@SuppressWarnings("unchecked")
	public static <T> SingularAttribute<Object, T> attribute(String nome, Class<T> tipo) {
		// The unchecked cast is needed because mock takes the raw SingularAttribute class; only
		// getName and getJavaType are stubbed, and other calls return Mockito defaults.
		SingularAttribute<Object, T> attribute = mock(SingularAttribute.class);
		when(attribute.getName()).thenReturn(nome);
		when(attribute.getJavaType()).thenReturn(tipo);
		return attribute;
	}

	/**
	 * The temp dir's files whose names start with prefixo, and the files of that name this JVM
	 * still holds open (read from /proc/self/fd).
	 */
	public static Set<String> temporarios(String prefixo) {
		Set<String> nomes = new TreeSet<>();
		for (File arquivo : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
			if (arquivo.getName().startsWith(prefixo)) {
				nomes.add(arquivo.getName());
			}
		}
		// /proc/self/fd exists only on Linux; elsewhere listFiles gives null and only the temp
		// folder is checked.
		File[] abertos = new File("/proc/self/fd").listFiles();
		for (File aberto : abertos == null ? new File[0] : abertos) {
			try {
				// Each entry is a symbolic link to a file this JVM holds open; the "aberto "
				// prefix keeps such entries apart from plain file names.
				File alvo = Files.readSymbolicLink(aberto.toPath()).toFile();
				if (alvo.getName().startsWith(prefixo)) {
					nomes.add("aberto " + alvo);
				}
			} catch (IOException e) {
				// closed while listed
			}
		}
		// Callers check before.containsAll(after), so any new temp file or open handle with that
		// prefix fails the test; the TreeSet prints them in sorted order.
		return nomes;
	}

	/** A FacesContext with an ExternalContext, made the current instance of this thread. */
	public static FacesContext faces() {
		FacesContext facesContext = mock(FacesContext.class);
		ExternalContext externalContext = mock(ExternalContext.class);
		when(facesContext.getExternalContext()).thenReturn(externalContext);
		// setCurrentInstance is protected, so it is reached through the nested subclass; the mock
		// stays current on this thread until another call replaces it.
		CurrentFacesContext.set(facesContext);
		return facesContext;
	}

	public static ServletOutputStream servletStream(OutputStream saida) {
		// Only the single-byte write is forwarded; isReady is always true and the listener is
		// ignored, so writes go straight to saida.
		return new ServletOutputStream() {
			@Override
			public void write(int b) throws java.io.IOException {
				saida.write(b);
			}

			@Override
			public boolean isReady() {
				return true;
			}

			@Override
			public void setWriteListener(WriteListener writeListener) {
			}
		};
	}

	/**
	 * Never instantiated; it exists only so static code here can reach FacesContext's protected
	 * setter.
	 */
	private abstract static class CurrentFacesContext extends FacesContext {
		static void set(FacesContext facesContext) {
			setCurrentInstance(facesContext);
		}
	}

	public static class Pedido {
		private final String cliente;
		private final Integer numero;
		private final Date data;
		private final BigDecimal valor;
		private final List<Contato> contatos;

		Pedido(String cliente, Integer numero, Date data, BigDecimal valor, List<Contato> contatos) {
			this.cliente = cliente;
			this.numero = numero;
			this.data = data;
			this.valor = valor;
			this.contatos = contatos;
		}

		public String getCliente() {
			return cliente;
		}

		public Integer getNumero() {
			return numero;
		}

		public Date getData() {
			return data;
		}

		public BigDecimal getValor() {
			return valor;
		}

		public List<Contato> getContatos() {
			return contatos;
		}
	}

	public static class Contato {
		private final String nome;

		Contato(String nome) {
			this.nome = nome;
		}

		public String getNome() {
			return nome;
		}
	}
}
